/*
 * Card lookup response holding status, note, a use flag and an integral value, all strings; with
 * no serialVersionUID declared, Java computes one from the class structure.
 */
package com.selrelix.base.bean.res;

import java.io.Serializable;

/**
 * 充值卡信息，isUse 为 "0" 表示未使用；放进 Bundle 传递，所以是 Serializable
 */
public class GetCardDate implements Serializable {

    private String result;
    private String resultNote;
    private String isUse;
    private String integral;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public String getIsUse() {
        return isUse;
    }

    public String getIntegral() {
        return integral;
    }
}
