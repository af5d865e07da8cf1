/*
 * Holds the list of small image strings; it is null until assigned.
 */
package com.selrelix.base.base;

import java.util.List;

/**
 * 商品小图
 */
public class ProductDetailBean04 {

    private List<String> string;

    public List<String> getString() {
        return string;
    }
}
