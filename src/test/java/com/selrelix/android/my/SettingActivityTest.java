/*
 * Tests the settings screen, reached from the settings icon on the My tab. It checks the cache
 * size display and clearing, logout, and the policy pages. Cache clearing and logout both go
 * through a confirm dialog tagged "common_dialog", which the helpers find through the fragment
 * manager. The logout test also signs in through AlibcLogin and checks that logging out ends that
 * session too.
 */
package com.selrelix.android.my;

import static com.selrelix.android.AppDriver.click;
import static com.selrelix.android.AppDriver.next;
import static com.selrelix.android.AppDriver.signIn;
import static com.selrelix.android.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.selrelix.android.AppDriver;
import com.selrelix.android.R;
import com.selrelix.android.webview.WebViewActivity;
import com.selrelix.base.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Shared preferences for the application, used in setUp and to check the login state after
     * logout.
     */
    private SharedPreferencesUtil prefs;

    @Before
    public void setUp() {
        AppDriver.server().reset();
        prefs = new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
        prefs.setShowed();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void cacheSizeShownAndClearedOnlyAfterConfirm() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Writes 2 × 1024 × 1024 bytes, exactly 2 MB, so the settings screen must show
            // "2.0MB".
            out.write(new byte[2 * 1024 * 1024]);
        }
        FragmentActivity setting = (FragmentActivity) settings(AppDriver.myTab(opened));
        assertEquals("2.0MB", text(setting, R.id.txt_cache_num));

        click(setting.findViewById(R.id.fl_item_one));
        assertEquals("确定要清空缓存？", dialogText(setting, R.id.tv_dialog_common_content));
        // Cancelling the dialog leaves both the file and the shown size as they were; only
        // confirming deletes the file and resets the size to "0.0KB".
        click(dialogView(setting, R.id.tv_dialog_common_cancel));
        assertTrue(cached.exists());
        assertEquals("2.0MB", text(setting, R.id.txt_cache_num));

        click(setting.findViewById(R.id.fl_item_one));
        click(dialogView(setting, R.id.tv_dialog_common_confirm));
        assertFalse(cached.exists());
        assertEquals("0.0KB", text(setting, R.id.txt_cache_num));
    }

    @Test
    public void logoutAfterConfirmClearsUserAndMyTabShowsLoggedOut() {
        signIn("10001", "13800138000");
        // Signs in to AlibcLogin as well, so the test can check that logging out ends that session
        // too.
        AlibcLogin.signInForTest("tb-openid", "淘宝用户");
        Activity main = AppDriver.myTab(opened);
        AppDriver.waitFor(() -> "13800138000".equals(text(main, R.id.txt_name)));
        FragmentActivity setting = (FragmentActivity) settings(main);

        click(setting.findViewById(R.id.txt_exit));
        assertEquals("您确定要退出登录吗？", dialogText(setting, R.id.tv_dialog_common_content));
        click(dialogView(setting, R.id.tv_dialog_common_confirm));
        // Confirming logout finishes the settings screen at once, clears the stored login, and
        // switches the My tab, which is still open, to its logged-out layout.
        assertTrue(setting.isFinishing());
        assertFalse(prefs.judgeLogin());
        assertTrue(main.findViewById(R.id.ll_no_login).isShown());
        assertFalse(main.findViewById(R.id.const_my_table).isShown());
        // A one-element array lets the anonymous callback change the flag. The assertion below
        // requires showLogin to have called onFailure before it returns, which means the
        // AlibcLogin session has ended.
        boolean[] taobaoSignedIn = {true};
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int result, String openId, String nick) {
            }

            @Override
            public void onFailure(int code, String msg) {
                taobaoSignedIn[0] = false;
            }
        });
        assertFalse(taobaoSignedIn[0]);
    }

    @Test
    public void loggedOutSettingsHideExitAndOpenPolicyPagesWithTheirTitle() {
        Activity main = AppDriver.myTab(opened);
        Activity setting = settings(main);
        // With no user signed in, the exit button is not shown at all.
        assertFalse(setting.findViewById(R.id.txt_exit).isShown());

        click(setting.findViewById(R.id.fl_item_three));
        Activity policy = open(next(setting));
        // Each policy row must open WebViewActivity with its own page title.
        assertEquals(WebViewActivity.class, policy.getClass());
        assertEquals("隐私政策", text(policy, com.selrelix.base.R.id.txt_title_name));
        click(setting.findViewById(R.id.fl_item_four));
        assertEquals("用户协议", text(open(next(setting)), com.selrelix.base.R.id.txt_title_name));
    }

    private Activity settings(Activity main) {
        click(main.findViewById(R.id.iv_setting));
        return open(next(main));
    }

    private Activity open(Intent intent) {
        return AppDriver.open(intent, opened, 300);
    }

    private static View dialogView(FragmentActivity activity, int id) {
        // Finds the confirm dialog by its fragment tag; this returns null, and the call below
        // fails, if the dialog has not been shown.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("common_dialog");
        return dialog.getDialog().findViewById(id);
    }

    private static String dialogText(FragmentActivity activity, int id) {
        return ((TextView) dialogView(activity, id)).getText().toString();
    }
}
