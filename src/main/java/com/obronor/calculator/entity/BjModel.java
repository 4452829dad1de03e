/*
 * Stores one row through LitePal with a time and a text content, both strings. Rows are saved and
 * queried through the methods inherited from `LitePalSupport`.
 */
package com.obronor.calculator.entity;

import org.litepal.crud.LitePalSupport;

public class BjModel extends LitePalSupport {
    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
