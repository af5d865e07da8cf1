package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

/**
 * Stand-in for ShareSDK (sign-in service, not served here). Only WeChat is used by the app.
 */
public class ShareSDK {

    public static Platform getPlatform(String name) {
        return Wechat.NAME.equals(name) ? new Wechat() : null;
    }
}
