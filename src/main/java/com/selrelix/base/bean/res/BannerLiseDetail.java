/*
 * One banner entry: an image reference and a title, both read-only strings.
 */
package com.selrelix.base.bean.res;

/**
 * 一张轮播图
 */
public class BannerLiseDetail {

    private String image;
    private String title;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
