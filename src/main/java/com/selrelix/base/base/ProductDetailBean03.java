/*
 * One product entry with its small-image wrapper, link, title, category names, prices and sales
 * count. Every value is a String, so callers must parse prices before comparing them or doing
 * arithmetic.
 */
package com.selrelix.base.base;

/**
 * 商品详情
 */
public class ProductDetailBean03 {

    /**
     * This is a wrapper object, not a list; the image addresses are in its getString() list.
     */
    private ProductDetailBean04 small_images;
    private String item_url;
    private String title;
    /**
     * Like reserve_price, this is text, so a difference such as reserve_price minus zk_final_price
     * needs both values parsed first.
     */
    private String zk_final_price;
    private String reserve_price;
    private String volume;
    private String pict_url;
    private String cat_name;
    private String cat_leaf_name;

    public ProductDetailBean04 getSmall_images() {
        return small_images;
    }

    public String getItem_url() {
        return item_url;
    }

    public String getTitle() {
        return title;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public String getVolume() {
        return volume;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCat_leaf_name() {
        return cat_leaf_name;
    }
}
