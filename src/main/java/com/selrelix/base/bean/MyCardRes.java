/*
 * Response holder for card usage records: a result status, a note and a list of MyCardBean
 * entries, read-only through getters.
 */
package com.selrelix.base.bean;

import java.util.List;

/**
 * 充值卡使用记录
 */
public class MyCardRes {

    private String result;
    private String resultNote;
    private List<MyCardBean> dataList;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public List<MyCardBean> getDataList() {
        return dataList;
    }
}
