/*
 * Nearby-station response with status, note and a list of OilDetailList entries, returned as the
 * stored list rather than a copy.
 */
package com.selrelix.base.bean.res;

import java.util.List;

/**
 * 附近油站列表
 */
public class OilList {

    private String result;
    private String resultNote;
    private List<OilDetailList> dataList;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public List<OilDetailList> getDataList() {
        return dataList;
    }
}
