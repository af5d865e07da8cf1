package com.selrelix.base.bean;

/**
 * 呼叫号码结果
 */
public class CallMobileBean {
}
