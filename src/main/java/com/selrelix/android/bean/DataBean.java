/*
 * Holds one image reference string, readable directly or through its getter and setter.
 */
package com.selrelix.android.bean;

public class DataBean {

    public String imageRes;

    public String getImageRes() {
        return imageRes;
    }

    public void setImageRes(String imageRes) {
        this.imageRes = imageRes;
    }
}
