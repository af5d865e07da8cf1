/*
 * Points-balance response with status, note and the balance as a string in the field intergral;
 * callers must parse it for arithmetic.
 */
package com.selrelix.base.bean.res;

/**
 * 积分余额
 */
public class GetScordNumDate {

    private String result;
    private String resultNote;
    private String intergral;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public String getIntergral() {
        return intergral;
    }
}
