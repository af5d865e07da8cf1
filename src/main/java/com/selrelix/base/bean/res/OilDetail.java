/*
 * Station-detail response with status, note and a nested OilDetail1 content object that holds the
 * per-grade list.
 */
package com.selrelix.base.bean.res;

/**
 * 油站详情
 */
public class OilDetail {

    private String result;
    private String resultNote;
    private OilDetail1 content;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public OilDetail1 getContent() {
        return content;
    }
}
