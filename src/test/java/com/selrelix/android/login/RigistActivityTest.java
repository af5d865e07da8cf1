/*
 * Tests registration reached from the login link. It covers the local completeness check, an SMS
 * code countdown stepped by a TestScheduler, a wrong-code refusal, and a successful registration
 * that does not log in, followed by a login with the new phone. A second test shows the server
 * refusing a phone that is already registered. The computation scheduler handler is installed per
 * test and must be cleared in tearDown, and activities go through LoginActivityTest's shared list.
 */
package com.selrelix.android.login;

import static com.selrelix.android.AppDriver.click;
import static com.selrelix.android.AppDriver.text;
import static com.selrelix.android.AppDriver.toast;
import static com.selrelix.android.AppDriver.type;
import static com.selrelix.android.login.LoginActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.selrelix.android.AppDriver;
import com.selrelix.android.MainActivity;
import com.selrelix.android.R;
import com.selrelix.android.regist.RigistActivity;
import com.selrelix.base.utils.SharedPreferencesUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RigistActivityTest {

    @Before
    public void setUp() {
        AppDriver.server().reset();
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).setShowed();
    }

    @After
    public void tearDown() {
        // Restores the default computation scheduler so that later tests are not left on this
        // test's frozen clock.
        RxJavaPlugins.setComputationSchedulerHandler(null);
        LoginActivityTest.destroyAll();
    }

    @Test
    public void registerFromLoginLinkThenLogInWithTheNewPhone() {
        TestScheduler clock = new TestScheduler();
        // Installed before any activity opens, so the countdown created by the code click is
        // scheduled on clock, which only moves when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity login = LoginActivityTest.openLogin(main);
        click(login, R.id.txt_regist);
        Activity regist = open(AppDriver.nextStarted(login));
        assertTrue(AppDriver.visibleTexts(regist).contains("注册"));

        click(regist, R.id.txt_btn);
        assertEquals("请输入完整信息", toast());

        type(regist, R.id.edt_phone, "13900139000");
        click(regist, R.id.txt_get_yzm);
        AppDriver.waitFor(() -> "验证码已发送".equals(toast()));
        // Runs the actions due at time zero, which shows the first label of 60s; idleFor then lets
        // the main looper apply the view update.
        clock.triggerActions();
        AppDriver.idleFor(100);
        assertEquals("60s", text(regist, R.id.txt_get_yzm));
        assertFalse(regist.findViewById(R.id.txt_get_yzm).isEnabled());
        // One second later the label reads 59s; advancing 60 more seconds runs past the end of the
        // 60-second count, so the button returns to its idle text and becomes clickable again.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        AppDriver.idleFor(100);
        assertEquals("59s", text(regist, R.id.txt_get_yzm));
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        AppDriver.idleFor(100);
        assertEquals("点击获取", text(regist, R.id.txt_get_yzm));
        assertTrue(regist.findViewById(R.id.txt_get_yzm).isEnabled());

        String code = AppDriver.server().smsCodeSentTo("13900139000");
        // Uses a code guaranteed to differ from the sent one, the same trick as in the
        // forgot-password test.
        type(regist, R.id.edt_yzm, code.equals("000000") ? "111111" : "000000");
        type(regist, R.id.edt_mm, "abc12345");
        click(regist, R.id.txt_btn);
        AppDriver.waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(regist.isFinishing());
        type(regist, R.id.edt_yzm, code);
        click(regist, R.id.txt_btn);
        AppDriver.waitFor(regist::isFinishing);
        assertEquals("注册成功", toast());
        // Registration alone leaves the user logged out; the test then logs in itself and gets the
        // next uid, 10002, with a 0.00 balance.
        assertFalse(LoginActivityTest.prefs().judgeLogin());

        ((CheckBox) login.findViewById(R.id.check_login)).setChecked(true);
        type(login, R.id.edt_name, "13900139000");
        type(login, R.id.edt_pwd, "abc12345");
        click(login, R.id.txt_btn);
        AppDriver.waitFor(login::isFinishing);
        LoginActivityTest.assertLoggedInOnMyTab(main, "10002", "13900139000", "0.00");
    }

    @Test
    public void takenPhoneIsRefusedWithTheServersNote() {
        // Opened directly, without MainActivity. The code field is left empty, yet the server's
        // taken-phone note is expected, so this input gets past the local completeness check.
        Activity regist = open(new Intent(RuntimeEnvironment.getApplication(), RigistActivity.class));
        type(regist, R.id.edt_phone, "13800138000");
        type(regist, R.id.edt_mm, "abc12345");
        click(regist, R.id.txt_btn);
        AppDriver.waitFor(() -> "该手机号已注册".equals(toast()));
        assertFalse(regist.isFinishing());
    }
}
