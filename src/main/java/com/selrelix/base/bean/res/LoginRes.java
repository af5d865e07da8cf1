/*
 * Login response whose uid and phone also have setters, because SharedPreferencesUtil.getUserInfo
 * rebuilds a LoginRes from stored values; result and note stay null on such rebuilt objects.
 */
package com.selrelix.base.bean.res;

/**
 * 登录结果，也用来保存当前用户
 */
public class LoginRes {

    private String result;
    private String resultNote;
    private String uid;
    private String phone;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
