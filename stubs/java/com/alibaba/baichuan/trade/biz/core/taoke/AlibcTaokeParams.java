package com.alibaba.baichuan.trade.biz.core.taoke;

/**
 * Stand-in for Alibaba Baichuan's AlibcTaokeParams (shopping service, not served here). The
 * stand-in opens links through Android only, so the affiliate ids have no effect.
 */
public class AlibcTaokeParams {

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
    }

    public void setPid(String pid) {
    }
}
