/*
 * Holds one int total, which stays 0 when never set.
 */
package com.selrelix.base.bean.res;

/**
 * 加油订单总数
 */
public class MyOilBean1 {

    private int totalRow;

    public int getTotalRow() {
        return totalRow;
    }
}
