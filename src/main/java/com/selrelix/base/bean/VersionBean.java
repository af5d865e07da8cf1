/*
 * Read-only version-check response with status, note and url fields, exposed through getters only.
 */
package com.selrelix.base.bean;

/**
 * 版本检查结果，url 为空表示没有新版本
 */
public class VersionBean {

    private String result;
    private String resultNote;
    private String url;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public String getUrl() {
        return url;
    }
}
