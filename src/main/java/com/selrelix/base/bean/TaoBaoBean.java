/*
 * Mutable holder for an authorisation result, with an int login result plus an open id and a
 * nickname; SharedPreferencesUtil.setTbInfo reads all three getters to persist them.
 */
package com.selrelix.base.bean;

/**
 * 淘宝授权结果
 */
public class TaoBaoBean {

    private int loginResult;
    private String openId;
    private String userNick;

    public int getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(int loginResult) {
        this.loginResult = loginResult;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }
}
