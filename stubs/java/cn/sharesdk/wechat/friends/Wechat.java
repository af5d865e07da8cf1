package cn.sharesdk.wechat.friends;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's WeChat platform (sign-in service, not served here). No WeChat client
 * exists here, so showUser reports "WechatClientNotExistException", unless a test has signed a
 * WeChat user in with signInForTest: that stands for a WeChat client on the device, and
 * showUser then authorizes that user.
 */
public class Wechat extends Platform {

    public static final String NAME = "Wechat";
    private static String clientUserId;
    private static String clientUserName;
    private static String clientUserIcon;

    /**
     * For tests: signs a user into the device's WeChat client; a null userId removes the client.
     */
    public static void signInForTest(String userId, String userName, String userIcon) {
        clientUserId = userId;
        clientUserName = userName;
        clientUserIcon = userIcon;
    }

    @Override
    public void showUser(String account) {
        if (clientUserId == null) {
            // The error here is a plain Throwable that carries the name only as its message, while
            // ShareSDK passes an instance of WechatClientNotExistException, so checks on the
            // throwable's class name do not match here.
            userError(new Throwable("WechatClientNotExistException"));
            return;
        }
        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", clientUserId);
        res.put("nickname", clientUserName);
        res.put("headimgurl", clientUserIcon);
        userComplete(clientUserId, clientUserName, clientUserIcon, res);
    }
}
