package com.selrelix.base.bean.req;

/**
 * 登录
 **/
public class LoginReq {
}
