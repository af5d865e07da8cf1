/*
 * Wraps one private SharedPreferences file for login, consent and authorisation data. Writes use
 * apply, so they are saved asynchronously while reads right afterwards already see the in-memory
 * value. Login state is judged only by a non-blank uid, and logging out clears every key except
 * the consent flag.
 */
package com.selrelix.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrelix.base.bean.TaoBaoBean;
import com.selrelix.base.bean.res.LoginRes;

/**
 * 本地保存：登录用户(uid、手机号)、隐私协议是否已同意、淘宝授权信息。
 */
public class SharedPreferencesUtil {

    private static final String NAME = "user_info";
    private static final String KEY_UID = "uid";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_SHOWED = "showed";
    private static final String KEY_TB_RESULT = "tb_login_result";
    private static final String KEY_TB_OPEN_ID = "tb_open_id";
    private static final String KEY_TB_NICK = "tb_user_nick";

    private SharedPreferences sp;

    public SharedPreferencesUtil(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void setUid(LoginRes loginRes) {
        // Stores uid and phone together; putString with a null value removes the key, which then
        // reads back as an empty string.
        sp.edit().putString(KEY_UID, loginRes.getUid())
                .putString(KEY_PHONE, loginRes.getPhone())
                .apply();
    }

    // 未登录时 uid 为 ""，不返回 null
    public LoginRes getUserInfo() {
        LoginRes loginRes = new LoginRes();
        loginRes.setUid(sp.getString(KEY_UID, ""));
        loginRes.setPhone(sp.getString(KEY_PHONE, ""));
        return loginRes;
    }

    public boolean judgeLogin() {
        return !StringUtil.isBlank(sp.getString(KEY_UID, ""));
    }

    // 退出登录：清空用户数据，保留隐私协议标记
    public void clearData() {
        // The flag is read before clear() so it can be written back in the same edit; without
        // this, isShowed would return false after logout.
        boolean showed = isShowed();
        sp.edit().clear().putBoolean(KEY_SHOWED, showed).apply();
    }

    public boolean isShowed() {
        return sp.getBoolean(KEY_SHOWED, false);
    }

    public void setShowed() {
        sp.edit().putBoolean(KEY_SHOWED, true).apply();
    }

    public void setTbInfo(TaoBaoBean bean) {
        // loginResult is stored as an int, but isHaveTbDate checks only the open id, so a saved
        // result without an open id counts as no data.
        sp.edit().putInt(KEY_TB_RESULT, bean.getLoginResult())
                .putString(KEY_TB_OPEN_ID, bean.getOpenId())
                .putString(KEY_TB_NICK, bean.getUserNick())
                .apply();
    }

    public boolean isHaveTbDate() {
        return !StringUtil.isBlank(sp.getString(KEY_TB_OPEN_ID, ""));
    }
}
