/*
 * Drives the forgot-password screen end to end under Robolectric. From MainActivity's login link
 * it requests an SMS code and reads that code back from AppDriver's server. It then walks through
 * the mismatch and wrong-code refusals and logs in on the still-open login screen with the new
 * password. Activities go through LoginActivityTest.open, so that shared static list must be
 * emptied by destroyAll after each test.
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
import com.selrelix.base.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @Before
    public void setUp() {
        // Reset before each test so that codes and password changes from earlier tests do not
        // carry into this one.
        AppDriver.server().reset();
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).setShowed();
    }

    @After
    public void tearDown() {
        // Required because the activities this test opens sit in LoginActivityTest's static list,
        // which would otherwise carry over into the next test class.
        LoginActivityTest.destroyAll();
    }

    @Test
    public void resetPasswordFromLoginLinkThenLogInWithIt() {
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity login = LoginActivityTest.openLogin(main);
        click(login, R.id.txt_forget_pwd);
        Activity forget = open(AppDriver.nextStarted(login));
        assertTrue(AppDriver.visibleTexts(forget).contains("忘记密码"));

        type(forget, R.id.edt_phone, "13800138000");
        click(forget, R.id.txt_get_code);
        // No TestScheduler is installed here, so the label is read soon after the send, while it
        // still shows the first count.
        AppDriver.waitFor(() -> "验证码已发送".equals(toast()));
        AppDriver.waitFor(() -> "60s".equals(text(forget, R.id.txt_get_code)));
        assertFalse(forget.findViewById(R.id.txt_get_code).isEnabled());
        String code = AppDriver.server().smsCodeSentTo("13800138000");

        type(forget, R.id.edt_pwd_1, "newpass1");
        type(forget, R.id.edt_pwd_2, "newpass2");
        type(forget, R.id.edt_code, code);
        click(forget, R.id.txt_btn);
        // Read with no wait, so the two-password comparison happens before any request is sent.
        assertEquals("密码不相同", toast());

        type(forget, R.id.edt_pwd_2, "newpass1");
        // Picks a code that always differs from the sent one: if the server sent 000000 the test
        // types 111111, otherwise 000000.
        type(forget, R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        click(forget, R.id.txt_btn);
        AppDriver.waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(forget.isFinishing());

        type(forget, R.id.edt_code, code);
        click(forget, R.id.txt_btn);
        AppDriver.waitFor(forget::isFinishing);
        assertEquals("密码修改成功", toast());

        ((CheckBox) login.findViewById(R.id.check_login)).setChecked(true);
        // The login activity under the finished forgot screen is reused; user 10001 keeps its
        // 100.00 balance because only the password changed.
        type(login, R.id.edt_name, "13800138000");
        type(login, R.id.edt_pwd, "newpass1");
        click(login, R.id.txt_btn);
        AppDriver.waitFor(login::isFinishing);
        LoginActivityTest.assertLoggedInOnMyTab(main, "10001", "13800138000", "100.00");
    }
}
