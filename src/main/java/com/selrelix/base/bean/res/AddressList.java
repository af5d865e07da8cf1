/*
 * Read-only address-list response with status, note and a list of AddressListBean entries;
 * getDataList returns the stored list itself, not a copy.
 */
package com.selrelix.base.bean.res;

import java.util.List;

/**
 * 收货地址列表
 */
public class AddressList {

    private String result;
    private String resultNote;
    private List<AddressListBean> dataList;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public List<AddressListBean> getDataList() {
        return dataList;
    }
}
