/*
 * Minimal profile-update response holding just a status string and a note, both read-only.
 */
package com.selrelix.base.bean.res;

/**
 * 修改用户信息结果
 */
public class UpdateUserInfoSuccess {

    private String result;
    private String resultNote;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }
}
