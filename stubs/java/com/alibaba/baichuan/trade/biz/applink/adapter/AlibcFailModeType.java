package com.alibaba.baichuan.trade.biz.applink.adapter;

/**
 * Stand-in for Alibaba Baichuan's AlibcFailModeType (shopping service, not served here).
 */
public enum AlibcFailModeType {
    /**
     * This stub has only the H5 fallback, while Baichuan's enum has other fail modes as well.
     */
    AlibcNativeFailModeJumpH5
}
