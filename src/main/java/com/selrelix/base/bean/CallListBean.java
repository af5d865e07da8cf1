/*
 * Holds a list of CallItemBean; setList stores and getList returns that same reference.
 */
package com.selrelix.base.bean;

import java.util.List;

public class CallListBean {

    List<CallItemBean> list;

    public List<CallItemBean> getList() {
        return list;
    }

    public void setList(List<CallItemBean> list) {
        this.list = list;
    }
}
