package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for Alibaba Baichuan's OpenType (shopping service, not served here).
 */
public enum OpenType {
    /**
     * Only Auto exists in this stub, while Baichuan's OpenType also has Native and H5.
     */
    Auto
}
