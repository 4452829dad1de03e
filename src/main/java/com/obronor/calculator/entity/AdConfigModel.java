package com.obronor.calculator.entity;

import java.util.Map;

/**
 * Answer of api/queryConfigByKey: code 200 on success, obj the key/value config.
 */
public class AdConfigModel {
    /**
     * Compare code with 200 before reading the other fields. obj stays null when the answer
     * carries no config.
     */
    private int code;
    private Map<String, String> obj;
    private int closeAd;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }
}
