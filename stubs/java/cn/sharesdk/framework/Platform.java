package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (sign-in service, not served here). The platform keeps the
 * user it authorized in getDb(); removeAccount forgets it. Each platform answers showUser itself.
 */
public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public void removeAccount(boolean removeCookie) {
        db.set(null, null, null);
    }

    // 这里只有一种授权方式，无需设置
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public abstract void showUser(String account);

    public PlatformDb getDb() {
        return db;
    }

    protected void userComplete(String userId, String userName, String userIcon, HashMap<String, Object> res) {
        db.set(userId, userName, userIcon);
        // The listener is called at once on the caller's thread here, while ShareSDK calls it
        // later from its own worker thread.
        listener.onComplete(this, ACTION_USER_INFOR, res);
    }

    protected void userError(Throwable throwable) {
        listener.onError(this, ACTION_USER_INFOR, throwable);
    }
}
