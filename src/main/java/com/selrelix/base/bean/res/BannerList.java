/*
 * Read-only banner response with status, note and a list of BannerLiseDetail items; getDataList
 * returns the stored list itself, not a copy.
 */
package com.selrelix.base.bean.res;

import java.util.List;

/**
 * 首页轮播图
 */
public class BannerList {

    private String result;
    private String resultNote;
    private List<BannerLiseDetail> dataList;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public List<BannerLiseDetail> getDataList() {
        return dataList;
    }
}
