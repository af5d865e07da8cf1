/*
 * Drives ShopDetailActivity through AppDriver against a server that setUp resets. The tests check
 * the good's page, the quantity sheet, Taobao authorisation before buying, an unknown good, and
 * empty or late answers. Every screen is built by start, which records its controller in opened so
 * tearDown can destroy it. open also waits until the title is filled, the sign that the detail
 * answer arrived. Taobao sign-in is cleared both before and after each test, so no test's
 * authorisation carries into the next.
 */
package com.selrelix.android.shop;

import static com.selrelix.android.AppDriver.click;
import static com.selrelix.android.AppDriver.text;
import static com.selrelix.android.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.google.gson.Gson;
import com.selrelix.android.AppDriver;
import com.selrelix.android.R;
import com.selrelix.android.shopdetail.ShopDetailActivity;
import com.selrelix.base.base.ProductDetailBean;
import com.selrelix.base.bean.TaoBaoBean;
import com.selrelix.base.utils.SharedPreferencesUtil;
import com.youth.banner.Banner;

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
public class ShopDetailActivityTest {
    /**
     * Controllers of every screen built by start, in build order; tearDown destroys each one, so a
     * test need not close what it opened.
     */
    private final List<ActivityController<ShopDetailActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        AppDriver.server().reset();
        AlibcLogin.signInForTest(null, null);
    }

    @After
    public void tearDown() {
        AlibcLogin.signInForTest(null, null);
        for (ActivityController<ShopDetailActivity> c : opened) {
            c.destroy();
        }
        // Idles after the destroys so main-thread work those screens left queued runs here and not
        // inside the next test.
        AppDriver.idleFor(100);
    }

    @Test
    public void showsTheGoodAndTheSheetKeepsQuantityBetweenOneAndTen() {
        Activity detail = open("1001");
        assertEquals("保温杯不锈钢大容量", text(detail, R.id.txt_title));
        assertEquals("￥59.00", text(detail, R.id.txt_price));
        TextView old = detail.findViewById(R.id.txt_price_old);
        assertEquals("￥89.00", old.getText().toString());
        // The old price must be drawn struck through; the flag is tested by mask because the paint
        // may carry other flags as well.
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("月销量 407", text(detail, R.id.txt_num));
        assertEquals("家居 杯具", text(detail, R.id.txt_sel_value));
        // getRealCount counts the banner's own pictures, not any extra pages used for looping, so
        // good 1001 carries two.
        assertEquals(2, ((Banner<?, ?>) detail.findViewById(R.id.banner)).getRealCount());

        View sheet = detail.findViewById(R.id.dialog_bg);
        click(detail, R.id.txt_sel_more);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        // Removing at quantity 1 must leave it at 1; the sheet's totals are the quantity times 5,
        // so 1 gives 5.
        click(detail, R.id.txt_remove_num);
        assertQuantity(detail, "1", "5");
        // Eleven adds from 1 would reach 12 if unchecked; the expected 10 and 50 show that adding
        // stops at 10.
        for (int i = 0; i < 11; i++) {
            click(detail, R.id.txt_add_num);
        }
        assertQuantity(detail, "10", "50");
        click(detail, R.id.txt_remove_num);
        assertQuantity(detail, "9", "45");
        click(detail, R.id.dialog_close);
        assertEquals(View.GONE, sheet.getVisibility());
        click(detail, R.id.txt_sel_more);
        // A tap on the dimmed background itself closes the sheet, as the close button does.
        click(detail, R.id.dialog_bg);
        assertEquals(View.GONE, sheet.getVisibility());

        // The copied text is the tel_number string resource, while the toast calls it a QQ number.
        click(detail, R.id.ll_client);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(detail.getString(R.string.tel_number), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("qq号码已复制", toast());
    }

    @Test
    public void authoriseFollowsTheTaobaoSignInAndBuyOpensTheItemPage() {
        Activity first = open("1001");
        assertEquals("去授权", text(first, R.id.txt_tb));
        // While signed out, the authorise tap changes nothing: the label stays and no Taobao
        // record is saved.
        click(first, R.id.txt_tb);
        assertEquals("去授权", text(first, R.id.txt_tb));
        assertFalse(new SharedPreferencesUtil(first).isHaveTbDate());

        AlibcLogin.signInForTest("tb-open-1", "淘宝小王");
        click(first, R.id.txt_tb);
        assertEquals("立即购买", text(first, R.id.txt_tb));
        assertFalse(first.isFinishing());

        // A second screen shows the buy label at once, so the authorisation outlives the screen
        // that made it.
        Activity second = open("1002");
        assertEquals("立即购买", text(second, R.id.txt_tb));
        String url = "https://item.shop.example/item.htm?id=1002";
        // Robolectric's package manager knows no browser, so one is registered for exactly this
        // VIEW intent, which lets the buy tap resolve.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        click(second, R.id.txt_tb);
        Intent view = AppDriver.nextStarted(second);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
        assertTrue(second.isFinishing());
    }

    @Test
    public void unknownGoodShowsTheServerNoteAndBuyAsksToRetry() {
        TaoBaoBean taobao = new TaoBaoBean();
        taobao.setOpenId("tb-open-1");
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).setTbInfo(taobao);
        // Uses start, not open: an unknown good's title stays empty, so open would wait for
        // nothing.
        Activity detail = start("9999");
        AppDriver.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("商品不存在", toast());
        assertEquals("", text(detail, R.id.txt_title));
        // With no good loaded, buy only toasts a retry request, even though Taobao data is stored.
        click(detail, R.id.txt_tb);
        assertEquals("数据异常，请关闭重试", toast());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aDetailWithoutItemsLeavesThePageEmptyAndALateAnswerIsDropped() {
        ShopDetailActivity detail = (ShopDetailActivity) start("1001");
        AppDriver.waitFor(() -> text(detail, R.id.txt_title).length() > 0);
        // An empty item list and a list holding only null are each passed straight to
        // getDetailSuccess, and the first load's title must survive both.
        for (String items : new String[]{"[]", "[null]"}) {
            ProductDetailBean empty = new Gson().fromJson("{\"result\":\"0\",\"content\":{\"tbk_item_info_get_response\":"
                    + "{\"results\":{\"n_tbk_item\":" + items + "}}}}", ProductDetailBean.class);
            detail.getDetailSuccess(empty);
            assertEquals("保温杯不锈钢大容量", text(detail, R.id.txt_title));
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("storeId", "1001");
        // AppDriver.answersAfterClose must report nothing for a detail screen of good 1001; this
        // is the late answer the test name says is dropped.
        assertEquals(List.of(), AppDriver.answersAfterClose(intent));
    }

    private Activity start(String storeId) {
        ActivityController<ShopDetailActivity> c = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("storeId", storeId)).setup();
        opened.add(c);
        return c.get();
    }

    private Activity open(String storeId) {
        Activity detail = start(storeId);
        AppDriver.waitFor(() -> text(detail, R.id.txt_title).length() > 0);
        return detail;
    }

    private static void assertQuantity(Activity detail, String quantity, String total) {
        assertEquals(quantity, text(detail, R.id.txt_product_num));
        assertEquals(total, text(detail, R.id.text_all_price));
    }
}
