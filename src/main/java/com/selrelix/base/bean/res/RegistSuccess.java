/*
 * Registration response carrying status, note and a uid string, all read-only through getters.
 */
package com.selrelix.base.bean.res;

/**
 * 注册结果
 */
public class RegistSuccess {

    private String result;
    private String resultNote;
    private String uid;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public String getUid() {
        return uid;
    }
}
