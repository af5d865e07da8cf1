/*
 * Minimal password-recovery response holding only a status string and a note, both read-only.
 */
package com.selrelix.base.bean.res;

/**
 * 找回密码结果
 */
public class ForgetSuccess {

    private String result;
    private String resultNote;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }
}
