package com.selrelix.base.bean;

/**
 * CallListBean 的元素（未使用）
 */
public class CallItemBean {
}
