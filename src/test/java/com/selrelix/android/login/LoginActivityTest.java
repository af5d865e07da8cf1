/*
 * Tests the login screen reached from the My tab: password login with its local checks, a server
 * refusal, and WeChat login through a stubbed Wechat that first asks for a phone binding and later
 * signs in without one. It also holds the helpers the other login tests share: opening activities
 * into one static controller list, navigating to login, asserting the logged-in My tab, and
 * tearing everything down. Each test relies on setUp resetting the server and on destroyAll
 * emptying the list afterwards.
 */
package com.selrelix.android.login;

import static com.selrelix.android.AppDriver.click;
import static com.selrelix.android.AppDriver.text;
import static com.selrelix.android.AppDriver.toast;
import static com.selrelix.android.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.selrelix.android.AppDriver;
import com.selrelix.android.MainActivity;
import com.selrelix.android.R;
import com.selrelix.base.dialog.CommonEditDialog;
import com.selrelix.base.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.wechat.friends.Wechat;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Static so that ForgetPwdActivityTest and RigistActivityTest add to the same list through
     * open; destroyAll is the only place it is cleared.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        AppDriver.server().reset();
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).setShowed();
    }

    @After
    public void tearDown() {
        // Clears the stub so the next test starts with no WeChat sign-in, which is what makes the
        // first WeChat click show the install-client toast.
        Wechat.signInForTest(null, null, null);
        destroyAll();
    }

    @Test
    public void passwordLoginFromMyTabShowsTheUser() {
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity login = openLogin(main);
        assertTrue(AppDriver.visibleTexts(login).contains("登录"));

        click(login, R.id.txt_btn);
        // The privacy box is checked before emptiness: with both unset, only the privacy toast
        // appears.
        assertEquals("请选择隐私政策", toast());
        ((CheckBox) login.findViewById(R.id.check_login)).setChecked(true);
        click(login, R.id.txt_btn);
        assertEquals("用户名或密码不能为空", toast());

        type(login, R.id.edt_name, "13800138000");
        type(login, R.id.edt_pwd, "123456");
        click(login, R.id.txt_btn);
        AppDriver.waitFor(login::isFinishing);

        // The login must store uid and phone in shared preferences, not just update the screen.
        assertEquals("10001", prefs().getUserInfo().getUid());
        assertEquals("13800138000", prefs().getUserInfo().getPhone());
        assertLoggedInOnMyTab(main, "10001", "13800138000", "100.00");
    }

    @Test
    public void serverRefusalOfPasswordShowsItsNoteAndStoresNothing() {
        Activity login = openLogin(open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)));
        ((CheckBox) login.findViewById(R.id.check_login)).setChecked(true);
        type(login, R.id.edt_name, "13800138000");
        type(login, R.id.edt_pwd, "654321");
        click(login, R.id.txt_btn);
        // The refusal comes back from the server, so the toast is polled rather than read right
        // after the click.
        AppDriver.waitFor(() -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // judgeLogin stays false, showing that nothing was saved on refusal.
        assertFalse(prefs().judgeLogin());
    }

    @Test
    public void wechatLoginAsksForClientThenBindsPhoneThenLogsInDirectly() {
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity login = openLogin(main);
        ((CheckBox) login.findViewById(R.id.check_login)).setChecked(true);
        click(login, R.id.ll_wx);
        assertEquals("请安装微信客户端", toast());
        assertFalse(login.isFinishing());

        // With a signed-in stub, the click yields an open id the server has not bound yet, so a
        // phone-binding dialog tagged common_edit_dialog appears.
        Wechat.signInForTest("wx-open-1", "微信用户", "/wx/icon.png");
        click(login, R.id.ll_wx);
        CommonEditDialog dialog = AppDriver.dialog(login, "common_edit_dialog");
        ((EditText) dialog.getDialog().findViewById(com.selrelix.base.R.id.tv_dialog_common_content))
                .setText("13900139000");
        dialog.getDialog().findViewById(com.selrelix.base.R.id.tv_dialog_common_confirm).performClick();
        AppDriver.waitFor(login::isFinishing);
        // Binding the new phone creates account 10002 with a 0.00 balance.
        assertEquals("10002", prefs().getUserInfo().getUid());
        assertLoggedInOnMyTab(main, "10002", "13900139000", "0.00");

        // Clearing preferences logs out locally while the server keeps the open id bound, so the
        // second WeChat click must finish without showing the dialog.
        prefs().clearData();
        Activity again = openLogin(main);
        ((CheckBox) again.findViewById(R.id.check_login)).setChecked(true);
        click(again, R.id.ll_wx);
        AppDriver.waitFor(again::isFinishing);
        assertEquals("10002", prefs().getUserInfo().getUid());
        assertTrue(((FragmentActivity) again).getSupportFragmentManager()
                .findFragmentByTag("common_edit_dialog") == null);
    }

    static Activity openLogin(Activity main) {
        // Switches to the My tab first, whose login link starts the login screen; that intent is
        // taken from main and opened as a tracked controller.
        click(main, R.id.ll_homebar_task);
        click(main, R.id.txt_login);
        return open(AppDriver.nextStarted(main));
    }

    static void assertLoggedInOnMyTab(Activity main, String uid, String phone, String balance) {
        // Polled because user info and balance fill in after login finishes; both must match in
        // the same check.
        AppDriver.waitFor(() -> ("我的ID：" + uid).equals(text(main, R.id.txt_user_id))
                && balance.equals(text(main, R.id.txt_shop_num)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.const_my_table).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_no_login).getVisibility());
        assertEquals(phone, text(main, R.id.txt_name));
    }

    static Activity open(Intent intent) {
        // Passes 0 as AppDriver.open's last argument, where ListsAndFormsTest passes 300.
        return AppDriver.open(intent, opened, 0);
    }

    static void destroyAll() {
        // Waits 300 ms of wall-clock time so pending work from the test can settle before the
        // activities are torn down.
        long settled = System.currentTimeMillis() + 300;
        AppDriver.waitFor(() -> System.currentTimeMillis() > settled);
        // Destroys newest first, so a child screen goes before the MainActivity beneath it;
        // afterwards it idles 100 ms.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
        AppDriver.idleFor(100);
    }

    static SharedPreferencesUtil prefs() {
        return new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
    }
}
