/*
 * Minimal response with only a status string and a note, both exposed read-only.
 */
package com.selrelix.base.bean.res;

/**
 * 提交结果（地址、意见反馈）
 */
public class CommitAddress {

    private String result;
    private String resultNote;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }
}
