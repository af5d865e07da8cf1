/*
 * Wraps a list of MyOrderListBean stored under the field name result.
 */
package com.selrelix.base.bean.res;

import java.util.List;

/**
 * 加油订单列表
 */
public class MyOilBean2 {

    private List<MyOrderListBean> result;

    public List<MyOrderListBean> getResult() {
        return result;
    }
}
