package com.alibaba.baichuan.trade.biz.context;

/**
 * Stand-in for Alibaba Baichuan's AlibcTradeResult (shopping service, not served here). No trade
 * happens here, so nothing is ever reported in one.
 */
public class AlibcTradeResult {
}
