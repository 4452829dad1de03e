// Stand-in for pickmedialib's MediaModel: one picked item, as a file path.
package com.quexin.pickmedialib;

public class MediaModel {
    private final String path;

    MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
