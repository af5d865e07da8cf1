/*
 * Message-list response with status, note and a list of MsgDetailListBean entries; the list is
 * returned as stored rather than copied.
 */
package com.selrelix.base.bean.res;

import java.util.List;

/**
 * 加油消息列表
 */
public class MsgListBean {

    private String result;
    private String resultNote;
    private List<MsgDetailListBean> dataList;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public List<MsgDetailListBean> getDataList() {
        return dataList;
    }
}
