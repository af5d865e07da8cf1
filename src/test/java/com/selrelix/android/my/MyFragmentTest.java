/*
 * Drives the My tab of MainActivity through AppDriver, against a test server that is reset before
 * each test. It covers the tab logged out and logged in, its pull-to-refresh, each menu row and
 * the screens those rows start. Every test opens its activities through AppDriver, which records
 * their controllers in the shared opened list so tearDown can destroy them. The small helpers read
 * the next intent an activity started and tap a menu row by its adapter position.
 */
package com.selrelix.android.my;

import static com.selrelix.android.AppDriver.click;
import static com.selrelix.android.AppDriver.next;
import static com.selrelix.android.AppDriver.pull;
import static com.selrelix.android.AppDriver.signIn;
import static com.selrelix.android.AppDriver.text;
import static com.selrelix.android.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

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
import com.selrelix.base.net.RetrofitHelper;
import com.selrelix.base.utils.AESUtil;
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

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * Controllers of every activity a test opens, filled by AppDriver.myTab and open(); tearDown
     * walks it in the order the activities were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // Resetting the server first means balances and spent cards from one test never leak into
        // the next one.
        AppDriver.server().reset();
        // setShowed runs before any activity is built, so each screen opens in the state that flag
        // selects.
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).setShowed();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            // Runs each controller through pause, stop and destroy, so no activity outlives its
            // test.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void loggedOutTabShowsLoginPromptAndSendsEveryEntryToLogin() {
        Activity main = AppDriver.myTab(opened);
        assertTrue(main.findViewById(R.id.ll_no_login).isShown());
        assertTrue(!main.findViewById(R.id.const_my_table).isShown());

        // When logged out, the login link, a menu row and a pull on the refresh layout must all
        // start LoginActivity instead of doing their normal work.
        click(main.findViewById(R.id.txt_login));
        assertEquals(LoginActivity.class.getName(), started(main));
        tapRow(main, 4);
        assertEquals(LoginActivity.class.getName(), started(main));
        pull(main.findViewById(R.id.smart_my), 1);
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    @Test
    public void loggedInTabShowsPhoneIdAndBalanceAndPullReloadsThem() {
        signIn("10001", "13800138000");
        Activity main = AppDriver.myTab(opened);
        // The balance arrives from the server after the tab is drawn, so the test polls for it
        // rather than reading it at once.
        AppDriver.waitFor(() -> "100.00".equals(text(main, R.id.txt_shop_num)));
        assertEquals("13800138000", text(main, R.id.txt_name));
        assertEquals("我的ID：10001", text(main, R.id.txt_user_id));
        assertTrue(!main.findViewById(R.id.ll_no_login).isShown());

        // Spends a card directly through RetrofitHelper, without the tab knowing. The balance then
        // only changes on screen if the pull below fetches it again: 100.00 plus this card's value
        // gives 200.00.
        RetrofitHelper.getInstance().goUsed("10001", "CARD0002", AESUtil.encrypt("CARD0002")).blockingFirst();
        pull(main.findViewById(R.id.smart_my), 1);
        AppDriver.waitFor(() -> "200.00".equals(text(main, R.id.txt_shop_num)));
    }

    @Test
    public void answersThatArriveAfterTheScreenClosedAreDropped() {
        signIn("10001", "13800138000");
        // The list returned for MainActivity and the ll_homebar_task tab must be empty, so no
        // server answer is applied once the screen has closed.
        assertEquals(List.of(), AppDriver.answersAfterClose(
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), R.id.ll_homebar_task));
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        signIn("10001", "13800138000");
        Activity main = AppDriver.myTab(opened);
        // The index in this array is the adapter position of the row. Position 5 is null because
        // the share row starts a chooser intent with no component, which started() cannot read.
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
        signIn("10001", "13800138000");
        Activity main = AppDriver.myTab(opened);
        // Row 5 must wrap an ACTION_SEND intent, carrying the share subject and link, inside an
        // ACTION_CHOOSER intent.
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
        signIn("10001", "13800138000");
        Activity main = AppDriver.myTab(opened);
        tapRow(main, 7);
        // Each page is opened as a real activity so that its visible texts can be read; row 7
        // gives the about page and row 1 the tutorial.
        List<String> about = AppDriver.visibleTexts(open(next(main)));
        assertTrue(about.toString(), about.contains("关于我们") && about.contains("加油商城") && about.contains("版本 1.0"));
        tapRow(main, 1);
        List<String> tutorial = AppDriver.visibleTexts(open(next(main)));
        assertTrue(tutorial.contains("新手教程"));
        assertTrue(tutorial.toString().contains("扫描充值卡后选择“去使用”充入积分"));
    }

    @Test
    public void customerServiceCopiesItsNumberToTheClipboard() {
        signIn("10001", "13800138000");
        Activity main = AppDriver.myTab(opened);
        tapRow(main, 8);
        Activity service = open(next(main));
        assertEquals("1234567890", text(service, R.id.txt_num));
        click(service.findViewById(R.id.txt_btn));
        // The copied number is read back from the system clipboard, and a toast must confirm the
        // copy.
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("qq号码已复制", toast());
    }

    private Activity open(Intent intent) {
        // Passes 300 to AppDriver.open and records the new controller in opened, so tearDown
        // closes it too.
        return AppDriver.open(intent, opened, 300);
    }

    private static String started(Activity activity) {
        // Takes the next intent the activity started and returns its target class name. It fails
        // when that intent has no component, as a chooser intent has none.
        return next(activity).getComponent().getClassName();
    }

    private static void tapRow(Activity main, int row) {
        RecyclerView list = main.findViewById(R.id.recy_my);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // rows already on screen can be tapped.
        click(list.findViewHolderForAdapterPosition(row).itemView);
    }
}
