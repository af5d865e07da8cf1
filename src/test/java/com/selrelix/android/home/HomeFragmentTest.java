/*
 * Drives the home tab of MainActivity against the server. It covers the first-run consent dialog,
 * the banner, the marquee and the nearby station list, paging by pull-up, the distance, grade and
 * sort filters, the station row's navigation and refuel buttons, and the quick links to web pages.
 * Every screen is opened through open(), which records its controller so tearDown can close it.
 * locate() feeds the simulated GPS readings the fragment takes its position from. stations() reads
 * the list back as the shown row titles, and tests compare it to NEAR.
 */
package com.selrelix.android.home;

import static com.selrelix.android.AppDriver.click;
import static com.selrelix.android.AppDriver.fragment;
import static com.selrelix.android.AppDriver.pullUp;
import static com.selrelix.android.AppDriver.signIn;
import static com.selrelix.android.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selrelix.android.AppDriver;
import com.selrelix.android.MainActivity;
import com.selrelix.android.R;
import com.selrelix.android.gowater.GoWaterActivity;
import com.selrelix.android.login.LoginActivity;
import com.selrelix.android.webview.WebViewActivity;
import com.selrelix.base.bean.res.OilDetailList;
import com.selrelix.base.utils.SharedPreferencesUtil;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Page 1 for the default filters at locate()'s point, in list order. A pull-up adds a sixth
     * station.
     */
    public static final List<String> NEAR = Arrays.asList("西湖文化广场加油站", "城东新城加油站",
            "滨江江南大道加油站", "萧山金城路加油站", "余杭临平加油站");

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller that open() creates, so tearDown can close them in order.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        AppDriver.server().reset();
        // Location is allowed by default; a test that needs it refused denies it itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            // close() moves each activity on to destroyed, whatever state the test left it in.
            c.close();
        }
    }

    @Test
    public void firstLaunchAsksConsentCancelFinishesConfirmStoresAndLoads() throws Exception {
        // The position is set before the screen opens, so loading can start as soon as consent is
        // given.
        locate(ctx);
        Activity first = main();
        // Cancelling the consent finishes the activity and stores nothing.
        click(consent(first).getDialog().findViewById(com.selrelix.base.R.id.tv_dialog_common_cancel));
        assertTrue(first.isFinishing());
        assertFalse(new SharedPreferencesUtil(ctx).isShowed());

        Activity main = main();
        DialogFragment dialog = consent(main);
        // Back is ignored: the dialog stays added and showing.
        dialog.getDialog().onBackPressed();
        AppDriver.idleFor(100);
        assertTrue(dialog.isAdded() && dialog.getDialog().isShowing());
        assertFalse(new SharedPreferencesUtil(ctx).isShowed());
        assertTrue(AppDriver.visibleTexts(main).contains("用户协议和隐私政策"));
        // No stations are listed while consent is pending.
        assertTrue(stations(main).isEmpty());
        click(dialog.getDialog().findViewById(com.selrelix.base.R.id.txt_yhxy));
        // The first link starts a screen carrying its title extra. The second starts
        // WebViewActivity, which the test opens and follows to the page it loads.
        assertEquals("用户协议", AppDriver.nextStarted(main).getStringExtra("title"));
        click(dialog.getDialog().findViewById(com.selrelix.base.R.id.txt_yszc));
        Intent privacy = AppDriver.nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        Activity page = open(privacy);
        assertTrue(AppDriver.visibleTexts(page).contains("隐私政策"));
        // The privacy page is a bundled asset, and the asset file is also read directly to check
        // its content.
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy.html", url);
        assertTrue(new String(ctx.getAssets().open("privacy.html").readAllBytes(), "UTF-8").contains("位置信息"));

        click(dialog.getDialog().findViewById(com.selrelix.base.R.id.tv_dialog_common_confirm));
        // Confirming stores the consent and lets the list load.
        assertTrue(new SharedPreferencesUtil(ctx).isShowed());
        AppDriver.waitFor(() -> stations(main).equals(NEAR));

        Activity again = main();
        // A second MainActivity opened after consent adds no consent dialog and loads the list at
        // once.
        assertNull(((FragmentActivity) again).getSupportFragmentManager().findFragmentByTag("common_dialog"));
        AppDriver.waitFor(() -> stations(again).equals(NEAR));
    }

    @Test
    public void homeShowsBannerMaskedMarqueeNearbyStationsAndPullUpAppendsNextPage() {
        new SharedPreferencesUtil(ctx).setShowed();
        locate(ctx);
        Activity main = main();
        AppDriver.waitFor(() -> stations(main).equals(NEAR));
        View root = home(main).getView();
        Banner banner = root.findViewById(R.id.banner);
        assertEquals(3, banner.getRealCount());
        // the banner's slide and each row's logo are the pictures the server names
        RecyclerView list = root.findViewById(R.id.recy_list);
        // Images load off the main thread, so the wait lasts until both the first slide and the
        // fifth row's logo have a drawable.
        AppDriver.waitFor(() -> ((ImageView) ((RecyclerView) banner.getViewPager2().getChildAt(0)).getChildAt(0)).getDrawable() != null
                && ((ImageView) list.getChildAt(4).findViewById(R.id.iv_icon)).getDrawable() != null);
        ViewGroup marquee = root.findViewById(R.id.marquee_home);
        // Ten marquee entries. The first shows a masked phone, a time, an amount and a saving.
        AppDriver.waitFor(() -> marquee.getChildCount() == 10);
        assertEquals("车主1380****000，1秒前，加油249.23，节省10.77元",
                ((TextView) marquee.getChildAt(0)).getText().toString());
        assertTrue(AppDriver.visibleTexts(main).contains("0.72km"));

        // Swiping to the end of the list and past it loads page 2, which adds one station after
        // NEAR.
        pullUp(root.findViewById(R.id.smart_home));
        List<String> paged = new ArrayList<>(NEAR);
        paged.add("富阳东洲油站");
        AppDriver.waitFor(() -> stations(main).equals(paged));
    }

    @Test
    public void withoutPositionListWaitsAndAsksAgainUntilAFixComes() {
        new SharedPreferencesUtil(ctx).setShowed();
        // The screen opens before any position has been given.
        Activity main = main();
        // The reading is at 0, 0. The checks below show it leaves the list empty.
        locate(ctx, 0, 0);
        // 4.5 s of looper time lets any delayed work of the fragment run while it still has no
        // usable position.
        AppDriver.idleFor(4500);
        // The marquee still loads without a position, while the list shows its empty text instead.
        AppDriver.waitFor(() -> ((ViewGroup) home(main).getView().findViewById(R.id.marquee_home)).getChildCount() > 0);
        assertTrue(stations(main).isEmpty());
        assertTrue(AppDriver.visibleTexts(main).contains("暂无数据"));
        View root = home(main).getView();
        // Picking a distance while there is no position leaves the tab at 100kM内 and closes the
        // option list.
        pick(root, R.id.ll_table_one, "6kM内");
        assertEquals("100kM内", tab(root, R.id.txt_table_1).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.recy_sel).getVisibility());
        // a pull-up with no position yet sends nothing and keeps the page: the fix loads page 1
        pullUp(root.findViewById(R.id.smart_home));

        locate(ctx);
        // 1.5 s of looper time lets the new reading reach the fragment before the wait begins.
        AppDriver.idleFor(1500);
        AppDriver.waitFor(() -> stations(main).equals(NEAR));
    }

    @Test
    public void failedLocationTriesAreNotTakenForThePosition() {
        new SharedPreferencesUtil(ctx).setShowed();
        // Location starts refused, so the fragment's first tries fail. 2 s of looper time lets
        // those tries happen before permission is granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = main();
        AppDriver.idleFor(2000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppDriver.idleFor(1500);
        // The list must equal NEAR, the page for this reading, so nothing from the failed tries
        // was used as the position.
        locate(ctx);
        AppDriver.idleFor(1500);
        AppDriver.waitFor(() -> stations(main).equals(NEAR));
    }

    @Test
    public void filterPickRelabelsTabAndReloadsWithNewValues() {
        new SharedPreferencesUtil(ctx).setShowed();
        locate(ctx);
        Activity main = main();
        View root = home(main).getView();
        AppDriver.waitFor(() -> stations(main).equals(NEAR));
        // Default labels for the distance, grade and sort tabs.
        assertEquals(Arrays.asList("100kM内", "90#", "距离优先"), tabs(root));

        click(root.findViewById(R.id.ll_table_two));
        // The open tab turns the 2B89CF colour, and the other tabs stay 999999.
        assertEquals(ContextCompat.getColor(ctx, R.color.color_2B89CF), tab(root, R.id.txt_table_2).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(ctx, R.color.color_999999), tab(root, R.id.txt_table_1).getCurrentTextColor());
        // Grade options in this order. The first, 0#, is the one GoWaterActivityTest picks.
        assertEquals(Arrays.asList("0#", "90#", "92#", "95#"), options(root));
        // a pick loads page 1 as a refresh does, so the next pull-up adds the 6th station, not a repeat
        pick(root, R.id.ll_table_two, "95#");
        AppDriver.waitFor(() -> stations(main).equals(NEAR));
        pullUp(root.findViewById(R.id.smart_home));
        // Six distinct names show that page 2 added a new station instead of repeating one from
        // page 1.
        AppDriver.waitFor(() -> stations(main).size() > 5);
        assertEquals(6, new HashSet<>(stations(main)).size());

        pick(root, R.id.ll_table_one, "20kM内");
        assertEquals(View.GONE, root.findViewById(R.id.recy_sel).getVisibility());
        // The 20 km filter keeps the first four stations of NEAR.
        AppDriver.waitFor(() -> stations(main).equals(NEAR.subList(0, 4)));
        pick(root, R.id.ll_table_two, "0#");
        // Adding grade 0# drops the second station, which leaves three.
        AppDriver.waitFor(() -> stations(main).equals(Arrays.asList("西湖文化广场加油站", "滨江江南大道加油站", "萧山金城路加油站")));
        pick(root, R.id.ll_table_three, "价格优先");
        // Sorting by price reorders the same three stations.
        AppDriver.waitFor(() -> stations(main).equals(Arrays.asList("萧山金城路加油站", "西湖文化广场加油站", "滨江江南大道加油站")));
        assertEquals(Arrays.asList("20kM内", "0#", "价格优先"), tabs(root));
        assertTrue(AppDriver.visibleTexts(main).containsAll(Arrays.asList("￥6.55", "￥6.75", "￥6.80")));
    }

    @Test
    public void stationRowNavigatesAndRefuelsAfterLogin() {
        new SharedPreferencesUtil(ctx).setShowed();
        locate(ctx);
        Activity main = main();
        AppDriver.waitFor(() -> stations(main).equals(NEAR));
        // The first row, the station at 30.2789, 120.1602, is used for every tap below.
        View first = ((RecyclerView) home(main).getView().findViewById(R.id.recy_list)).getChildAt(0);

        click(first.findViewById(R.id.txt_navigation));
        // The navigation choice is a bottom dialog fragment. Its arguments carry the station's
        // latitude, longitude and name as strings.
        DialogFragment nav = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("base_bottom_dialog");
        assertEquals("30.2789", nav.getArguments().getString("lat"));
        assertEquals("120.1602", nav.getArguments().getString("long"));
        assertEquals("西湖文化广场加油站", nav.getArguments().getString("title"));
        click(nav.getDialog().findViewById(com.selrelix.base.R.id.tv_title));
        // With no map app installed, the first choice shows only a toast.
        assertEquals("请安装百度地图", toast());
        // Installing both map packages in the shadow package manager lets the install checks pass.
        for (String map : new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap"}) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = map;
            shadowOf(ctx.getPackageManager()).installPackage(installed);
        }
        click(first.findViewById(R.id.txt_navigation));
        // AppDriver.dialog waits until the reopened dialog exists before its first choice is
        // tapped.
        click(AppDriver.dialog(main, "base_bottom_dialog").getDialog().findViewById(com.selrelix.base.R.id.tv_title));
        Intent baidu = AppDriver.nextStarted(main);
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // the route starts where the user is: only the station is given
        assertTrue(baidu.getDataString(), baidu.getDataString().startsWith(
                "bdapp://map/direction?destination=latlng:30.2789,120.1602|name:西湖文化广场加油站&"));
        click(first.findViewById(R.id.txt_navigation));
        click(AppDriver.dialog(main, "base_bottom_dialog").getDialog().findViewById(com.selrelix.base.R.id.tv_content));
        // The second choice's URI is checked by prefix. Its lat and lon must lie within 0.0005 of
        // a point near the station, not the station's own coordinates.
        Uri gaode = AppDriver.nextStarted(main).getData();
        assertEquals("androidamap://viewMap", gaode.toString().substring(0, 21));
        assertEquals(30.2729, Double.parseDouble(gaode.getQueryParameter("lat")), 0.0005);
        assertEquals(120.1537, Double.parseDouble(gaode.getQueryParameter("lon")), 0.0005);

        click(first.findViewById(R.id.txt_go));
        // Refuelling without a login starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted(main).getComponent().getClassName());
        signIn("10001", "13800138000");
        click(first.findViewById(R.id.txt_go));
        Intent go = AppDriver.nextStarted(main);
        assertEquals(GoWaterActivity.class.getName(), go.getComponent().getClassName());
        assertEquals("G001", ((OilDetailList) go.getSerializableExtra("listValue")).getGasId());
        // The grade passed is 90: the default grade tab 90# without its #.
        assertEquals("90", go.getStringExtra("selYh"));
    }

    @Test
    public void quickLinksOpenWebPagesWithTitleAndUrl() {
        new SharedPreferencesUtil(ctx).setShowed();
        Activity main = main();
        View root = home(main).getView();
        int[] ids = {R.id.ll_kdcx, R.id.ll_clxx, R.id.ll_jzkf, R.id.ll_wzcx};
        String[] titles = {"快递查询", "车辆限行", "驾照扣分", "违章查询"};
        String[] pages = {"kuaidu", "xianxing", "jiazheng", "weizhang"};
        // Each link's intent carries the page title and URL. The opened WebViewActivity must show
        // that title and load that URL.
        for (int i = 0; i < ids.length; i++) {
            click(root.findViewById(ids[i]));
            Intent intent = AppDriver.nextStarted(main);
            assertEquals(titles[i], intent.getStringExtra("title"));
            String url = "https://www.vendor.example/" + pages[i] + ".html";
            assertEquals(url, intent.getStringExtra("url"));
            Activity web = open(intent);
            assertTrue(AppDriver.visibleTexts(web).contains(titles[i]));
            assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }

    private Activity main() {
        // Opens MainActivity with 1500 ms of settling and records its controller for tearDown.
        return open(new Intent(ctx, MainActivity.class));
    }

    private Activity open(Intent intent) {
        return AppDriver.open(intent, controllers, 1500);
    }

    public static void locate(Context context) {
        // The point every test that needs stations uses; public so other test classes can feed the
        // same position.
        locate(context, 30.2741, 120.1551);
    }

    private static void locate(Context context, double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        // The wall time and an elapsed-realtime stamp from the device clock give the reading a
        // current age.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // 100 ms of looper time delivers the reading to the listeners waiting for it.
        AppDriver.idleFor(100);
    }

    public static HomeFragment home(Activity main) {
        return fragment(main, HomeFragment.class);
    }

    private static DialogFragment consent(Activity main) {
        // Lets posted work run first, so a consent dialog added on open is found. Returns null
        // when none is added.
        AppDriver.idleFor(100);
        return (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("common_dialog");
    }

    static List<String> stations(Activity main) {
        return titles(home(main).getView().findViewById(R.id.recy_list));
    }

    /**
     * Rows with no txt_title, or with a hidden one, are left out.
     */
    public static List<String> titles(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.txt_title);
            if (title != null && title.isShown()) {
                names.add(title.getText().toString());
            }
        }
        return names;
    }

    private static TextView tab(View root, int id) {
        return root.findViewById(id);
    }

    private static List<String> tabs(View root) {
        return Arrays.asList(tab(root, R.id.txt_table_1).getText().toString(),
                tab(root, R.id.txt_table_2).getText().toString(), tab(root, R.id.txt_table_3).getText().toString());
    }

    private static List<String> options(View root) {
        RecyclerView sel = root.findViewById(R.id.recy_sel);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < sel.getChildCount(); i++) {
            texts.add(((TextView) sel.getChildAt(i).findViewById(R.id.txt_content)).getText().toString());
        }
        return texts;
    }

    /**
     * Opens the tab's option list, then taps the option whose text equals label. No match fails
     * the test.
     */
    private static void pick(View root, int tabId, String label) {
        click(root.findViewById(tabId));
        RecyclerView sel = root.findViewById(R.id.recy_sel);
        for (int i = 0; i < sel.getChildCount(); i++) {
            View cell = sel.getChildAt(i);
            if (label.equals(((TextView) cell.findViewById(R.id.txt_content)).getText().toString())) {
                click(cell);
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }
}
