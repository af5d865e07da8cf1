package com.alibaba.baichuan.trade.biz.login;

/**
 * Stand-in for Alibaba Baichuan's AlibcLogin (shopping and sign-in service, not served here).
 * There is no Taobao account service here, so showLogin fails unless a test has signed a user
 * in with signInForTest. logout forgets the user.
 */
public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private static String openId;
    private static String userNick;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    /**
     * For tests: signs a Taobao user in; a null openId signs nobody in.
     */
    public static void signInForTest(String openId, String userNick) {
        AlibcLogin.openId = openId;
        AlibcLogin.userNick = userNick;
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (openId == null) {
            // No login page is shown in this stub, while Baichuan's showLogin opens the Taobao
            // login before it reports the result.
            callback.onFailure(-1, "没有淘宝账号服务");
        } else {
            callback.onSuccess(0, openId, userNick);
        }
    }

    public void logout(AlibcLoginCallback callback) {
        openId = null;
        userNick = null;
        callback.onSuccess(0, null, null);
    }
}
