/*
 * Minimal card-use response carrying only a status string and a note.
 */
package com.selrelix.base.bean.res;

/**
 * 使用充值卡结果
 */
public class GoUsed {

    private String result;
    private String resultNote;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }
}
