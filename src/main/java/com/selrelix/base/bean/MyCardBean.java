/*
 * A read-only card record whose three strings MyCardAdapter shows as they are.
 */
package com.selrelix.base.bean;

/**
 * 一条充值卡记录
 */
public class MyCardBean {

    private String cardId;
    private String integral;
    private String createTime;

    public String getCardId() {
        return cardId;
    }

    public String getIntegral() {
        return integral;
    }

    public String getCreateTime() {
        return createTime;
    }
}
