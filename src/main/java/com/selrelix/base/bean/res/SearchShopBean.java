/*
 * Wraps a search response: a result string and a note, a list of SearchShopDetailBean items, and a
 * total count kept as text. Nothing keeps totalCount equal to dataList's size, and dataList is
 * null until it is set.
 */
package com.selrelix.base.bean.res;

import java.util.List;

public class SearchShopBean {

    private String result;
    private List<SearchShopDetailBean> dataList;
    private String resultNote;
    private String totalCount;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<SearchShopDetailBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<SearchShopDetailBean> dataList) {
        this.dataList = dataList;
    }

    public String getResultNote() {
        return resultNote;
    }

    public void setResultNote(String resultNote) {
        this.resultNote = resultNote;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
