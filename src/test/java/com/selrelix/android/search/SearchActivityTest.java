/*
 * Tests SearchActivity in both of its modes, chosen by the "type" extra: "0" searches stations by
 * name near a position, and "1" searches goods page by page. Location permission is granted in
 * setUp, and HomeFragmentTest.locate supplies the position. HomeFragmentTest also gives the
 * expected station titles and the way to read them. Activities opened through open() are collected
 * in controllers and closed in tearDown.
 */
package com.selrelix.android.search;

import static com.selrelix.android.AppDriver.click;
import static com.selrelix.android.AppDriver.fragment;
import static com.selrelix.android.AppDriver.pullUp;
import static com.selrelix.android.AppDriver.signIn;
import static com.selrelix.android.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selrelix.android.AppDriver;
import com.selrelix.android.MainActivity;
import com.selrelix.android.R;
import com.selrelix.android.home.HomeFragmentTest;
import com.selrelix.android.login.LoginActivity;
import com.selrelix.android.shop.ShopFragment;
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
public class SearchActivityTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Controllers opened through open(); each is closed in tearDown.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        AppDriver.server().reset();
        // Location permission is granted before any activity starts; one test later takes it away
        // and gives it back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        new SharedPreferencesUtil(ctx).setShowed();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.close();
        }
    }

    @Test
    public void homeSearchFindsStationsByNameNearThePosition() {
        // The position is supplied before MainActivity opens, so distances to the stations can be
        // worked out.
        HomeFragmentTest.locate(ctx);
        Activity main = open(new Intent(ctx, MainActivity.class));
        click(HomeFragmentTest.home(main).getView().findViewById(R.id.ll_search));
        Intent intent = AppDriver.nextStarted(main);
        assertEquals("0", intent.getStringExtra("type"));
        Activity search = open(intent);
        EditText edit = search.findViewById(R.id.edt_content);
        assertEquals("请输入油站名称", edit.getHint().toString());

        // Spaces only count as empty input: the search shows a toast and does not run.
        edit.setText("   ");
        click(search.findViewById(R.id.txt_search));
        assertEquals("请输入搜索内容", toast());

        edit.setText("江");
        click(search.findViewById(R.id.txt_search));
        // Only one station name contains the single character searched for, and its distance is
        // shown as 9.16km.
        AppDriver.waitFor(() -> rows(search).equals(Arrays.asList("滨江江南大道加油站")));
        assertTrue(AppDriver.visibleTexts(search).contains("9.16km"));
        edit.setText("加油站");
        click(search.findViewById(R.id.txt_search));
        RecyclerView list = search.findViewById(R.id.recy_list);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 5);
        // Five stations match, but only the rows laid out as children are compared, against the
        // first entries of HomeFragmentTest.NEAR in the same order.
        assertEquals(HomeFragmentTest.NEAR.subList(0, list.getChildCount()), rows(search));
    }

    @Test
    public void stationSearchStopsLocatingWhenClosedAndWaitsOutFailedTries() {
        Intent intent = new Intent(ctx, SearchActivity.class).putExtra("type", "0");
        ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        LocationManager locations = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        // Opening a station search registers exactly one location listener, and destroying the
        // activity must remove it.
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
        first.pause().stop().destroy();
        assertEquals(List.of(), shadowOf(locations).getLocationUpdateListeners());

        // The second search opens with permission denied. Permission is granted about two seconds
        // later and a position is supplied after that. The search must still return five rows, so
        // the activity keeps trying to locate after the denied start.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity search = open(intent);
        AppDriver.idleFor(2000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppDriver.idleFor(1500);
        HomeFragmentTest.locate(ctx);
        AppDriver.type(search, R.id.edt_content, "加油站");
        click(search.findViewById(R.id.txt_search));
        RecyclerView list = search.findViewById(R.id.recy_list);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 5);
    }

    @Test
    public void shopSearchPagesGoodsAndOpensDetailOnlyWhenLoggedIn() {
        Activity main = open(new Intent(ctx, MainActivity.class));
        click(main.findViewById(R.id.ll_homebar_client));
        click(fragment(main, ShopFragment.class).getView().findViewById(R.id.ll_search));
        Intent intent = AppDriver.nextStarted(main);
        assertEquals("1", intent.getStringExtra("type"));
        Activity search = open(intent);
        EditText edit = search.findViewById(R.id.edt_content);
        assertEquals("请输入商品名称", edit.getHint().toString());

        edit.setText("猜你喜欢");
        click(search.findViewById(R.id.txt_search));
        RecyclerView list = search.findViewById(R.id.recy_list);
        // The first page holds 10 goods; pulling up loads 2 more, for 12, and the 12th is checked
        // after scrolling to position 11.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(AppDriver.visibleTexts(search).contains("车载香薰"));
        pullUp(search.findViewById(R.id.const_list));
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        AppDriver.idleFor(500);
        assertTrue(AppDriver.visibleTexts(search).contains("挪车电话牌"));

        list.scrollToPosition(0);
        AppDriver.idleFor(500);
        // The same first row starts LoginActivity while logged out. After signing in, it starts
        // ShopDetailActivity with that item's store id.
        click(list.getChildAt(0));
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted(search).getComponent().getClassName());
        signIn("10001", "13800138000");
        click(list.getChildAt(0));
        Intent detail = AppDriver.nextStarted(search);
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1009", detail.getStringExtra("storeId"));
    }

    private Activity open(Intent intent) {
        // This class passes 100 to AppDriver.open, where the other tests pass 300.
        return AppDriver.open(intent, controllers, 100);
    }

    private static List<String> rows(Activity search) {
        // Reads the station titles from the result list, the same way HomeFragmentTest reads the
        // home list.
        return HomeFragmentTest.titles(search.findViewById(R.id.recy_list));
    }
}
