/*
 * Minimal response with only a status string and a note, both exposed through getters.
 */
package com.selrelix.base.bean.res;

/**
 * 积分查询结果（未使用）
 */
public class GetScoreBean {

    private String result;
    private String resultNote;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }
}
