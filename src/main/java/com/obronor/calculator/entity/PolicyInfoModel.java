package com.obronor.calculator.entity;

/**
 * Answer of api/getPolicyInfo: code 200 on success, obj.pageUrl the page path on the server.
 */
public class PolicyInfoModel {
    /**
     * Compare code with 200 first. obj, and pageUrl inside it, stay null when the answer lacks
     * them.
     */
    private int code;
    private Obj obj;

    public int getCode() {
        return code;
    }

    public Obj getObj() {
        return obj;
    }

    public static class Obj {
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
