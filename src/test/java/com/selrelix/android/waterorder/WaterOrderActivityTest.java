/*
 * Signs in through AppDriver and checks WaterOrderActivity, reached from the first row of the my
 * tab. The screen pages orders ten at a time, newest first, and keeps its place when a load-more
 * fails. Each tab filters by status, and a refresh for an account without orders empties the list.
 * Each tab's list is found through the fragment whose postion argument equals the tab index. rows
 * polls that list until exactly the expected number of rows is laid out.
 */
package com.selrelix.android.waterorder;

import static com.selrelix.android.AppDriver.click;
import static com.selrelix.android.AppDriver.pullUp;
import static com.selrelix.android.AppDriver.signIn;
import static com.selrelix.android.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.selrelix.android.AppDriver;
import com.selrelix.android.MainActivity;
import com.selrelix.android.R;
import com.selrelix.base.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The very tall screen lets all twelve rows be laid out together, which rows needs because it
 * reads attached children only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class WaterOrderActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppDriver.server().reset();
        new SharedPreferencesUtil(app).setShowed();
    }

    @Test
    public void myTabOpensFuelOrdersAndEachTabPagesItsStatus() {
        signIn("10001", null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.ll_homebar_task));
        click(((RecyclerView) main.get().findViewById(R.id.recy_my)).getChildAt(0));
        Activity orders = AppDriver.open(AppDriver.nextStarted(main.get()));
        assertEquals(WaterOrderActivity.class, orders.getClass());
        assertEquals("加油订单", text(orders, R.id.txt_title_name));

        List<String> first = rows(orders, 0, 10, R.id.txt_time);
        assertEquals("2024-03-15 19:45:00", first.get(0));
        assertEquals("2023-12-10 08:45:00", first.get(9));
        // a load-more that fails is asked again by the next one
        AppDriver.whileServerDown(() -> {
            pullUp((ViewGroup) list(orders, 0).getParent());
            AppDriver.waitFor(() -> "系统异常".equals(AppDriver.toast()));
        });
        // The failed load-more left the first page as it was.
        assertEquals(first, rows(orders, 0, 10, R.id.txt_time));
        // The next pull asks for the second page again and gets the last two orders.
        pullUp((ViewGroup) list(orders, 0).getParent());
        List<String> all = rows(orders, 0, 12, R.id.txt_time);
        assertEquals("2023-10-08 10:00:00", all.get(11));
        // A pull past the end adds nothing, so the test idles and compares, since there is nothing
        // to wait for.
        pullUp((ViewGroup) list(orders, 0).getParent());
        AppDriver.idleFor(500);
        assertEquals(all, rows(orders, 0, 12, R.id.txt_time));

        String[] names = {"全部", "已支付", "退款申请中", "已退款", "退款失败"};
        SlidingTabLayout tabs = orders.findViewById(R.id.cyclope_tab_layout);
        // Each status tab shows only its own orders, and 6, 2, 2 and 2 sum to the 12 of 全部; the
        // loop starts at 1 because tab 0 was checked above.
        int[] counts = {12, 6, 2, 2, 2};
        for (int tab = 1; tab < names.length; tab++) {
            assertEquals(names[tab], tabs.getTitleView(tab).getText().toString());
            // Clicks the tab view that holds the title, where SlidingTabLayout keeps the listener.
            click((View) tabs.getTitleView(tab).getParent());
            assertEquals(Collections.nCopies(counts[tab], names[tab]), rows(orders, tab, counts[tab], R.id.txt_status));
        }
        orders.finish();
        main.destroy();
    }

    @Test
    public void aRefreshForAnAccountWithoutOrdersEmptiesTheListAndALateAnswerIsDropped() {
        signIn("10001", null);
        ActivityController<WaterOrderActivity> orders = Robolectric.buildActivity(WaterOrderActivity.class,
                new Intent(app, WaterOrderActivity.class)).setup();
        rows(orders.get(), 0, 10, R.id.txt_time);
        // Switches to a new account with no orders while the list still shows the first account's
        // ten.
        signIn(AppDriver.register("13900000008"), null);
        AppDriver.pull((View) list(orders.get(), 0).getParent(), 1);
        AppDriver.waitFor(() -> AppDriver.visibleTexts(orders.get()).contains("暂无数据"));
        assertEquals(List.of(), rows(orders.get(), 0, 0, R.id.txt_time));
        orders.destroy();

        signIn("10001", null);
        // Back on the account with orders, AppDriver.answersAfterClose must report nothing for a
        // closed order screen; this is the late answer the test name says is dropped.
        assertEquals(List.of(), AppDriver.answersAfterClose(new Intent(app, WaterOrderActivity.class)));
    }

    private static RecyclerView list(Activity activity, int tab) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // postion is the argument key as the fragments spell it; the -1 default keeps
            // fragments without it from matching any tab.
            if (f.getArguments() != null && f.getArguments().getInt("postion", -1) == tab && f.getView() != null) {
                return f.getView().findViewById(R.id.recy_normal);
            }
        }
        // Null while the tab's fragment or its view does not exist yet, so rows keeps waiting.
        return null;
    }

    /** Waits for the tab's list to show count order rows and returns their texts of the given view. */
    private static List<String> rows(Activity activity, int tab, int count, int id) {
        List<String> texts = new ArrayList<>();
        AppDriver.waitFor(() -> {
            // Cleared on each poll, so the returned texts come from the last matching poll; a
            // count of 0 matches a list that exists but is empty.
            texts.clear();
            RecyclerView list = list(activity, tab);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                View text = list.getChildAt(i).findViewById(id);
                if (text != null) {
                    texts.add(((TextView) text).getText().toString());
                }
            }
            return list != null && texts.size() == count;
        });
        return texts;
    }
}
