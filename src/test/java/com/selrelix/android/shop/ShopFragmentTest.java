/*
 * Builds MainActivity after marking preferences with setShowed, switches to its shop tab and
 * checks ShopFragment. The tests cover three category pages filled from the server, switching by
 * swipe and by tab with the tab colours, and load-more on the third page. They also cover the
 * message and search icons, and what a goods row opens with and without sign-in. Child pages are
 * found by the title argument of ShopFragment's child fragments, and rows and titles are read only
 * from laid-out list children. tearDown finishes any detail screen a test opened, then destroys
 * the main screen.
 */
package com.selrelix.android.shop;

import static com.selrelix.android.AppDriver.click;
import static com.selrelix.android.AppDriver.drag;
import static com.selrelix.android.AppDriver.fragment;
import static com.selrelix.android.AppDriver.signIn;
import static com.selrelix.android.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.selrelix.android.AppDriver;
import com.selrelix.android.MainActivity;
import com.selrelix.android.R;
import com.selrelix.android.login.LoginActivity;
import com.selrelix.android.search.SearchActivity;
import com.selrelix.android.shopdetail.ShopDetailActivity;
import com.selrelix.base.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {
    private ActivityController<MainActivity> controller;
    /**
     * Set only by the test that opens a good, so that tearDown can finish it.
     */
    private Activity detail;

    @Before
    public void setUp() {
        AppDriver.server().reset();
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).setShowed();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        if (detail != null) {
            detail.finish();
        }
        controller.destroy();
        AppDriver.idleFor(100);
    }

    @Test
    public void pagesListTheirCategoryAndSwitchBySwipeAndTab() {
        MainActivity main = openShopTab();
        RecyclerView today = list(main, "今日推荐");
        AppDriver.waitFor(() -> today.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("保温杯不锈钢大容量", "车载手机支架", "无线蓝牙耳机", "纯棉短袖T恤"), titles(today));

        ViewPager pager = main.findViewById(R.id.viewpager);
        SlidingTabLayout tabs = main.findViewById(R.id.cyclope_tab_layout);
        // A swipe across most of the pager's width moves one page; the selected tab then takes
        // color_347DAA and the others color_9C9C9C.
        drag(pager, 0.9f, 0.1f, true);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(main.getColor(R.color.color_347DAA), tabTitle(tabs, "爆款商品").getCurrentTextColor());
        assertEquals(main.getColor(R.color.color_9C9C9C), tabTitle(tabs, "今日推荐").getCurrentTextColor());
        RecyclerView hot = list(main, "爆款商品");
        AppDriver.waitFor(() -> hot.getAdapter().getItemCount() == 4);
        assertEquals("汽车玻璃水4瓶装", titles(hot).get(0));

        // The click goes to the title's parent, the tab view that carries SlidingTabLayout's click
        // listener.
        click((View) tabTitle(tabs, "猜你喜欢").getParent());
        assertEquals(2, pager.getCurrentItem());
        RecyclerView guess = list(main, "猜你喜欢");
        AppDriver.waitFor(() -> guess.getAdapter().getItemCount() == 10);
        assertEquals("车载香薰", titles(guess).get(0));
        View refresh = (View) guess.getParent();
        // One drag may not trigger a load-more, so it drags up to 20 times until the count leaves
        // 10, letting queued work run after each drag; 12 then means the next page added two
        // goods.
        for (int i = 0; i < 20 && guess.getAdapter().getItemCount() == 10; i++) {
            drag(refresh, 0.8f, 0.2f, false);
            AppDriver.waitFor(() -> true);
        }
        assertEquals(12, guess.getAdapter().getItemCount());
    }

    @Test
    public void messageIconCopiesNumberAndSearchBoxOpensGoodsSearch() {
        MainActivity main = openShopTab();
        View shop = fragment(main, ShopFragment.class).getView();
        // The message icon copies the tel_number string and shows the same toast as the detail
        // page.
        click(shop.findViewById(R.id.iv_msg));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(main.getString(R.string.tel_number), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("qq号码已复制", toast());

        click(shop.findViewById(R.id.ll_search));
        Intent search = AppDriver.nextStarted(main);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Type "1" is the extra this screen passes to SearchActivity for a goods search.
        assertEquals("1", search.getStringExtra("type"));
    }

    @Test
    public void goodsRowOpensLoginWhenLoggedOutAndTheGoodWhenLoggedIn() {
        MainActivity main = openShopTab();
        RecyclerView today = list(main, "今日推荐");
        AppDriver.waitFor(() -> today.getAdapter().getItemCount() == 4);
        // While signed out, a row opens LoginActivity instead of the good.
        click(row(today, 1));
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted(main).getComponent().getClassName());

        signIn("10001", "13800138000");
        click(row(today, 1));
        Intent intent = AppDriver.nextStarted(main);
        assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Row 1 is 车载手机支架, so its storeId 1002 must load that title on the detail screen it opens.
        assertEquals("1002", intent.getStringExtra("storeId"));
        detail = AppDriver.open(intent);
        TextView title = detail.findViewById(R.id.txt_title);
        AppDriver.waitFor(() -> "车载手机支架".equals(title.getText().toString()));
    }

    @Test
    public void hotRowWithATaobaoThatLacksItsDetailScreenShowsTheHint() {
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // A package with this name counts as installed, and checkActivities makes Robolectric
        // throw ActivityNotFoundException for any start that no registered activity matches.
        // Opening the good in that app therefore fails, and the hint toast must appear.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity main = openShopTab();
        // The hot list sits in the same page view as today's list, so it is found through that
        // list's parent.
        RecyclerView hot = ((View) list(main, "今日推荐").getParent()).findViewById(R.id.recy_hot);
        click(row(hot, 0));
        assertEquals("请检查是否安装了淘宝", toast());
    }

    private MainActivity openShopTab() {
        MainActivity main = controller.get();
        // Tapping this bottom-bar item shows ShopFragment.
        click(main.findViewById(R.id.ll_homebar_client));
        return main;
    }

    private static RecyclerView list(Activity main, String title) {
        // A one-slot array lets the lambda store what it finds; the wait repeats until a page with
        // this title has a view.
        RecyclerView[] found = new RecyclerView[1];
        AppDriver.waitFor(() -> {
            for (Fragment f : fragment(main, ShopFragment.class).getChildFragmentManager().getFragments()) {
                if (f.getArguments() != null && title.equals(f.getArguments().getString("title")) && f.getView() != null) {
                    // The 今日推荐 page lists its goods in recy_guess_like; the other pages use
                    // recy_normal.
                    found[0] = f.getView().findViewById(title.equals("今日推荐") ? R.id.recy_guess_like : R.id.recy_normal);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only attached children are read, so rows outside the laid-out area are missing from the
        // result.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_title)).getText().toString());
        }
        return titles;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null when the position is not laid out, so this
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView tabTitle(SlidingTabLayout tabs, String text) {
        // The tab strip is the layout's first child, and each tab's title is its tv_tab_title.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView title = strip.getChildAt(i).findViewById(com.flyco.tablayout.R.id.tv_tab_title);
            if (text.equals(title.getText().toString())) {
                return title;
            }
        }
        throw new AssertionError("no tab " + text);
    }
}
