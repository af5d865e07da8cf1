/*
 * One message entry with phone, money, saved money and creation time, all kept as strings, so any
 * arithmetic or date parsing is left to callers.
 */
package com.selrelix.base.bean.res;

/**
 * 一条加油消息
 */
public class MsgDetailListBean {

    private String phone;
    private String money;
    private String saveMoney;
    private String createTime;

    public String getPhone() {
        return phone;
    }

    public String getMoney() {
        return money;
    }

    public String getSaveMoney() {
        return saveMoney;
    }

    public String getCreateTime() {
        return createTime;
    }
}
