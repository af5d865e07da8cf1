/*
 * Third-party login response with status, note, a bind flag and an id, all strings, so the bind
 * check is a string comparison rather than a numeric one.
 */
package com.selrelix.base.bean.res;

/**
 * 三方登录结果，bind 为 "1" 表示已绑定，id 为 uid
 */
public class ThirdLoginSuccess {

    private String result;
    private String resultNote;
    private String bind;
    private String id;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public String getBind() {
        return bind;
    }

    public String getId() {
        return id;
    }
}
