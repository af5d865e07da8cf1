/*
 * Token response with status, note, token and expiry; passDate is a string, so callers must parse
 * it to a long before comparing it with millisecond clocks.
 */
package com.selrelix.base.bean.res;

/**
 * 加油令牌，passDate 为过期时间（毫秒）
 */
public class OilCommitCodeBean {

    private String result;
    private String resultNote;
    private String token;
    private String passDate;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public String getToken() {
        return token;
    }

    public String getPassDate() {
        return passDate;
    }
}
