package com.selrelix.android.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selrelix.android.AppDriver;
import com.selrelix.android.MainActivity;
import com.selrelix.android.R;
import com.selrelix.android.aboutus.AboutUsActivity;
import com.selrelix.android.address.AddressActivity;
import com.selrelix.android.customerservice.CustomerService;
import com.selrelix.android.green.GreenActivity;
import com.selrelix.android.login.LoginActivity;
import com.selrelix.android.message.MessageListActivity;
import com.selrelix.android.opinion.OpinionActivity;
import com.selrelix.android.shoporder.ShopOrderActivity;
import com.selrelix.android.waterorder.WaterOrderActivity;
import com.selrelix.base.bean.res.LoginRes;
import com.selrelix.base.net.RetrofitHelper;
import com.selrelix.base.utils.AESUtil;
import com.selrelix.base.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        AppDriver.server().reset();
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).setShowed();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void loggedOutTabShowsLoginPromptAndSendsEveryEntryToLogin() {
        Activity main = myTab();
        assertTrue(main.findViewById(R.id.ll_no_login).isShown());
        assertTrue(!main.findViewById(R.id.const_my_table).isShown());

        click(main.findViewById(R.id.txt_login));
        assertEquals(LoginActivity.class.getName(), started(main));
        tapRow(main, 4);
        assertEquals(LoginActivity.class.getName(), started(main));
        pullDown(main.findViewById(R.id.smart_my));
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    @Test
    public void loggedInTabShowsPhoneIdAndBalanceAndPullReloadsThem() {
        signIn();
        Activity main = myTab();
        AppDriver.waitFor(() -> "100.00".equals(text(main, R.id.txt_shop_num)));
        assertEquals("13800138000", text(main, R.id.txt_name));
        assertEquals("我的ID：10001", text(main, R.id.txt_user_id));
        assertTrue(!main.findViewById(R.id.ll_no_login).isShown());

        RetrofitHelper.getInstance().goUsed("10001", "CARD0002", AESUtil.encrypt("CARD0002")).blockingFirst();
        pullDown(main.findViewById(R.id.smart_my));
        AppDriver.waitFor(() -> "200.00".equals(text(main, R.id.txt_shop_num)));
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        signIn();
        Activity main = myTab();
        Class<?>[] screens = {WaterOrderActivity.class, GreenActivity.class, ShopOrderActivity.class,
                AddressActivity.class, MessageListActivity.class, null, OpinionActivity.class,
                AboutUsActivity.class, CustomerService.class};
        for (int row = 0; row < screens.length; row++) {
            if (screens[row] != null) {
                tapRow(main, row);
                assertEquals(screens[row].getName(), started(main));
            }
        }
    }

    @Test
    public void shareRowHandsTitleAndUrlToAndroidShareChooser() {
        signIn();
        Activity main = myTab();
        tapRow(main, 5);
        Intent chooser = next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("示例APP给你送福利啦~", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://app-host.example/", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutUsAndTutorialRowsShowTheirPages() {
        signIn();
        Activity main = myTab();
        tapRow(main, 7);
        List<String> about = AppDriver.visibleTexts(open(next(main)));
        assertTrue(about.toString(), about.contains("关于我们") && about.contains("加油商城") && about.contains("版本 1.0"));
        tapRow(main, 1);
        List<String> tutorial = AppDriver.visibleTexts(open(next(main)));
        assertTrue(tutorial.contains("新手教程"));
        assertTrue(tutorial.toString().contains("扫描充值卡后选择“去使用”充入积分"));
    }

    @Test
    public void customerServiceCopiesItsNumberToTheClipboard() {
        signIn();
        Activity main = myTab();
        tapRow(main, 8);
        Activity service = open(next(main));
        assertEquals("1234567890", text(service, R.id.txt_num));
        click(service.findViewById(R.id.txt_btn));
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("qq号码已复制", toast());
    }

    private static void signIn() {
        LoginRes user = new LoginRes();
        user.setUid("10001");
        user.setPhone("13800138000");
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).setUid(user);
    }

    private Activity myTab() {
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main.findViewById(R.id.ll_homebar_task));
        return main;
    }

    private Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
            opened.add(c);
            AppDriver.idleFor(300);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String started(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    private static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        AppDriver.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction()));
        return next[0];
    }

    private static void tapRow(Activity main, int row) {
        RecyclerView list = main.findViewById(R.id.recy_my);
        click(list.findViewHolderForAdapterPosition(row).itemView);
    }

    private static void click(View view) {
        view.performClick();
        AppDriver.idleFor(500);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(com.selrelix.base.R.id.toast_text)).getText().toString();
    }

    private static void pullDown(View layout) {
        float x = layout.getWidth() / 2f;
        float step = 25 * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, 10 + i * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 10 + 4 * step, 0));
        AppDriver.idleFor(300);
    }
}
