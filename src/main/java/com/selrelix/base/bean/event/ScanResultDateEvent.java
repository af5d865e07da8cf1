/*
 * Immutable event object carrying one scan result string, set once in the constructor.
 */
package com.selrelix.base.bean.event;

/**
 * 扫码结果事件
 */
public class ScanResultDateEvent {

    private String result;

    public ScanResultDateEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
