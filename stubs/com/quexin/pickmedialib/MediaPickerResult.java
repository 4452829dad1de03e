// Stand-in for pickmedialib's MediaPickerResult: the picked items and the request code of the launch.
package com.quexin.pickmedialib;

import java.util.List;

public class MediaPickerResult {
    private final int requestCode;
    private final List<MediaModel> resultData;

    MediaPickerResult(int requestCode, List<MediaModel> resultData) {
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    public boolean isSuccess() {
        return !resultData.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<MediaModel> getResultData() {
        return resultData;
    }
}
