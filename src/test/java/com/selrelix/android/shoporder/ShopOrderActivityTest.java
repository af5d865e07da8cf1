/*
 * Signs in, opens the my tab of MainActivity and follows its third row to ShopOrderActivity. It
 * then checks the order screen's title, its five status tabs with the empty placeholder, and tab
 * switching. The order screen is built from the intent the row started, and tearDown destroys it,
 * when it was built, before the main screen.
 */
package com.selrelix.android.shoporder;

import static com.selrelix.android.AppDriver.click;
import static com.selrelix.android.AppDriver.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selrelix.android.AppDriver;
import com.selrelix.android.MainActivity;
import com.selrelix.android.R;
import com.selrelix.base.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopOrderActivityTest {
    private ActivityController<MainActivity> main;
    /**
     * Stays null until the test builds the order screen, so tearDown checks it first.
     */
    private ActivityController<ShopOrderActivity> orders;

    @Before
    public void setUp() {
        AppDriver.server().reset();
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).setShowed();
        signIn("10001", "13800138000");
    }

    @After
    public void tearDown() {
        if (orders != null) {
            orders.destroy();
        }
        main.destroy();
        AppDriver.idleFor(100);
    }

    @Test
    public void myTabOpensGoodsOrdersWithFiveEmptyTabs() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Activity home = main.get();
        click(home, R.id.ll_homebar_task);
        RecyclerView items = home.findViewById(R.id.recy_my);
        // Waits until the third row is laid out, since its view holder is null before then.
        AppDriver.waitFor(() -> items.findViewHolderForAdapterPosition(2) != null);
        click(items.findViewHolderForAdapterPosition(2).itemView);
        Intent intent = AppDriver.nextStarted(home);
        assertEquals(ShopOrderActivity.class.getName(), intent.getComponent().getClassName());

        orders = Robolectric.buildActivity(ShopOrderActivity.class, intent).setup();
        Activity screen = orders.get();
        // Idles so the pages' answers arrive before the texts are collected.
        AppDriver.idleFor(500);
        List<String> texts = AppDriver.visibleTexts(screen);
        assertTrue(texts.contains("商品订单"));
        List<String> tabs = Arrays.asList("全部", "待付款", "待发货", "待收货", "交易完成");
        assertTrue(texts.containsAll(tabs));
        assertTrue(texts.contains("暂无数据"));

        ViewPager pager = screen.findViewById(R.id.viewpager);
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.cyclope_tab_layout)).getChildAt(0);
        // Clicks the fifth tab's view in the strip, which is the first child of the tab layout.
        click(strip.getChildAt(4));
        assertEquals(4, pager.getCurrentItem());
        // The selected tab takes color_EA3A53 and the rest color_606060; five tabs mean the
        // adapter holds five pages.
        assertEquals(screen.getColor(R.color.color_EA3A53), tabTitle(strip, 4).getCurrentTextColor());
        assertEquals(screen.getColor(R.color.color_606060), tabTitle(strip, 0).getCurrentTextColor());
        assertEquals(5, pager.getAdapter().getCount());
    }

    /**
     * Returns the title view of the tab at this position; the strip must be the tab layout's first
     * child.
     */
    private static TextView tabTitle(ViewGroup strip, int position) {
        return strip.getChildAt(position).findViewById(com.flyco.tablayout.R.id.tv_tab_title);
    }
}
