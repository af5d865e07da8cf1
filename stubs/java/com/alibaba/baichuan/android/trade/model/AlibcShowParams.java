package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

/**
 * Stand-in for Alibaba Baichuan's AlibcShowParams (shopping service, not served here). The
 * stand-in always lets Android choose what opens the link (the Taobao app if one takes it,
 * otherwise the web page), so these choices have no effect.
 */
public class AlibcShowParams {

    public void setOpenType(OpenType openType) {
    }

    public void setClientType(String clientType) {
    }

    public void setBackUrl(String backUrl) {
    }

    public void setNativeOpenFailedMode(AlibcFailModeType failModeType) {
    }
}
