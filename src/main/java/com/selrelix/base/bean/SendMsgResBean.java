/*
 * Read-only response to a verification-code request, carrying a status, a note and the code
 * string, exposed only through getters.
 */
package com.selrelix.base.bean;

/**
 * 发送验证码结果，code 为下发的验证码
 */
public class SendMsgResBean {

    private String result;
    private String resultNote;
    private String code;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public String getCode() {
        return code;
    }
}
