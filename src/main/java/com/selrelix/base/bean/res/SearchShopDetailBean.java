/*
 * Holds one search result item as six string fields with getter and setter pairs and no logic.
 */
package com.selrelix.base.bean.res;

public class SearchShopDetailBean {

    private String title;
    private String coverImage;
    /**
     * Both prices are text, so a difference such as "99" minus "79" needs parsing first; no method
     * here does the arithmetic.
     */
    private String nowMoney;
    private String beforeMoney;
    private String sellerMonth;
    /**
     * Stored and returned unchanged, like every other field.
     */
    private String numIid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getNowMoney() {
        return nowMoney;
    }

    public void setNowMoney(String nowMoney) {
        this.nowMoney = nowMoney;
    }

    public String getBeforeMoney() {
        return beforeMoney;
    }

    public void setBeforeMoney(String beforeMoney) {
        this.beforeMoney = beforeMoney;
    }

    public String getSellerMonth() {
        return sellerMonth;
    }

    public void setSellerMonth(String sellerMonth) {
        this.sellerMonth = sellerMonth;
    }

    public String getNumIid() {
        return numIid;
    }

    public void setNumIid(String numIid) {
        this.numIid = numIid;
    }
}
