/*
 * Exercises screens behind the My tab with a signed-in user: balance records filled by charging
 * cards through RetrofitHelper, the system message list, adding an address via a result-returning
 * form, and sending feedback. Each test signs in, opens MainActivity on the My tab, and reaches a
 * screen by clicking the header or a row of the My list. It then checks what the RecyclerView's
 * attached children show, paging with pull up (-1) and pull down (1). Controllers go into this
 * instance's own list and are destroyed after each test.
 */
package com.selrelix.android.my;

import static com.selrelix.android.AppDriver.click;
import static com.selrelix.android.AppDriver.next;
import static com.selrelix.android.AppDriver.pull;
import static com.selrelix.android.AppDriver.signIn;
import static com.selrelix.android.AppDriver.text;
import static com.selrelix.android.AppDriver.toast;
import static com.selrelix.android.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selrelix.android.AppDriver;
import com.selrelix.android.R;
import com.selrelix.android.addaddress.AddAddressActivity;
import com.selrelix.android.address.AddressActivity;
import com.selrelix.android.message.MessageListActivity;
import com.selrelix.android.mycard.MyCardActivity;
import com.selrelix.android.opinion.OpinionActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListsAndFormsTest {

    /**
     * One list per instance, since JUnit creates a new instance for each test; unlike
     * LoginActivityTest's static list, it never needs clearing.
     */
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
    public void balanceRecordsListChargedCardsNewestFirstAndPage() {
        signIn("10001", "13800138000");
        // Card 1 adds 50 and card 2 adds 100 to user 10001's starting 100.00, giving 250.00 on
        // both the tab and the records screen.
        charge("CARD0001");
        charge("CARD0002");
        Activity main = AppDriver.myTab(opened);
        AppDriver.waitFor(() -> "250.00".equals(text(main, R.id.txt_shop_num)));
        click(main.findViewById(R.id.iv_bg));
        Intent intent = next(main);
        assertEquals(MyCardActivity.class.getName(), intent.getComponent().getClassName());
        Activity records = open(intent);
        assertEquals("￥250.00", text(records, R.id.txt_money));
        RecyclerView list = records.findViewById(R.id.recy_money);
        AppDriver.waitFor(() -> column(list, R.id.txt_card).size() == 2);
        // The newest charge comes first, and each row's amount matches its card.
        assertEquals(Arrays.asList("卡号：CARD0002", "卡号：CARD0001"), column(list, R.id.txt_card));
        assertEquals(Arrays.asList("+100", "+50"), column(list, R.id.txt_integral));

        charge("CARD0003");
        // The count of shown dialogs stands in for the requests the screen makes, so the next pull
        // can be checked to send exactly one.
        int requests = ShadowDialog.getShownDialogs().size();
        list.scrollToPosition(1);
        // Pulling up from the last row asks for the next page. It sends one request but adds no
        // row, although CARD0003 now exists; only a pull down from the top refreshes the list to
        // three rows.
        pull(records.findViewById(R.id.smart), -1);
        AppDriver.idleFor(1000);
        assertEquals(requests + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(2, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        pull(records.findViewById(R.id.smart), 1);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 3);
        AppDriver.idleFor(300);
        // column reads only laid-out rows, so after the refresh it shows the newest two.
        assertEquals(Arrays.asList("卡号：CARD0003", "卡号：CARD0002"), column(list, R.id.txt_card));
    }

    @Test
    public void balanceRecordsOfAnUnknownUserStayEmptyWithoutAMessage() {
        // User 99999 has no records. Two toasts appear while the My tab loads, and the records
        // screen must not add another.
        signIn("99999", "13800138000");
        Activity main = AppDriver.myTab(opened);
        AppDriver.waitFor(() -> ShadowToast.shownToastCount() == 2);
        click(main.findViewById(R.id.iv_bg));
        Activity records = open(next(main));
        AppDriver.idleFor(1000);
        assertTrue(AppDriver.visibleTexts(records).contains("暂无数据"));
        assertEquals(0, column(records.findViewById(R.id.recy_money), R.id.txt_card).size());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void systemMessagesShowTheServersMessagesAndPage() {
        signIn("10001", "13800138000");
        Activity messages = row(4);
        assertEquals(MessageListActivity.class, messages.getClass());
        RecyclerView list = messages.findViewById(R.id.recy_msg_list);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Newest first; the money line must hold two amounts with two decimals each.
        assertEquals("2024-03-15 19:45:00", column(list, R.id.txt_time).get(0));
        assertEquals("13800138000", column(list, R.id.txt_phone).get(0));
        assertTrue(column(list, R.id.txt_money).get(0).matches("加油\\d+\\.\\d{2}元，节省\\d+\\.\\d{2}元"));

        list.scrollToPosition(9);
        // A pull up at row 9 adds the second page, two more messages for a total of 12; a pull
        // down from the top reloads only the first page of 10.
        pull(messages.findViewById(R.id.smart_list), -1);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(0);
        pull(messages.findViewById(R.id.smart_list), 1);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("2024-03-15 19:45:00", column(list, R.id.txt_time).get(0));
    }

    @Test
    public void addedAddressShowsInTheListAfterInputChecks() {
        signIn("10001", "13800138000");
        Activity addresses = row(3);
        assertEquals(AddressActivity.class, addresses.getClass());
        AppDriver.idleFor(1000);
        assertTrue(AppDriver.visibleTexts(addresses).contains("暂无数据"));

        TextView add = addresses.findViewById(com.selrelix.base.R.id.txt_title_right);
        assertEquals("+添加地址", add.getText().toString());
        click(add);
        // AddressActivity starts the form for a result, so the intent is taken from the for-result
        // queue rather than from next.
        ShadowActivity.IntentForResult request = shadowOf(addresses).getNextStartedActivityForResult();
        Activity form = open(request.intent);
        assertEquals(AddAddressActivity.class, form.getClass());
        // A blank place fails the completeness check and a ten-digit phone fails the format check;
        // only the third fill submits.
        fill(form, "张三", "13912345678", " ");
        assertEquals("请完善信息", toast());
        fill(form, "张三", "1391234567", "杭州市西湖区文三路1号");
        assertEquals("手机格式错误", toast());
        fill(form, "张三", "13912345678", "杭州市西湖区文三路1号");
        AppDriver.waitFor(form::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals(222, shadowOf(form).getResultCode());

        // Result code 222 is fed back to AddressActivity, which makes it reload its list.
        shadowOf(addresses).receiveResult(request.intent, shadowOf(form).getResultCode(), null);
        RecyclerView list = addresses.findViewById(R.id.recy_list);
        // The child must hold txt_name, so the empty-data placeholder does not satisfy the wait.
        AppDriver.waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.txt_name) != null);
        AppDriver.idleFor(300);
        List<String> shown = AppDriver.visibleTexts(addresses);
        assertTrue(shown.toString(), shown.contains("张三") && shown.contains("13912345678") && shown.contains("杭州市西湖区文三路1号"));
    }

    @Test
    public void feedbackRefusesBlankTextAndSendsTheRest() {
        signIn("10001", "13800138000");
        Activity opinion = row(6);
        assertEquals(OpinionActivity.class, opinion.getClass());
        assertEquals("提交", text(opinion, R.id.ic_btn));
        // Spaces alone count as empty, so the content is trimmed before it is tested.
        type(opinion, R.id.edt_conetnt, "  ");
        click(opinion.findViewById(R.id.ic_btn));
        assertEquals("内容不能为空", toast());
        assertFalse(opinion.isFinishing());

        type(opinion, R.id.edt_conetnt, "希望多开几家油站");
        click(opinion.findViewById(R.id.ic_btn));
        AppDriver.waitFor(opinion::isFinishing);
        assertEquals("提交成功", toast());
        // The server keeps the sent uid and content, read back here as JSON.
        List<JsonObject> stored = AppDriver.server().feedback();
        assertEquals(1, stored.size());
        assertEquals("10001", stored.get(0).get("uid").getAsString());
        assertEquals("希望多开几家油站", stored.get(0).get("content").getAsString());
    }

    private static void charge(String card) {
        // Calls goUsed directly for user 10001, with the card number encrypted as the third
        // argument; a result of "0" marks a successful charge.
        assertEquals("0", RetrofitHelper.getInstance().goUsed("10001", card, AESUtil.encrypt(card)).blockingFirst().getResult());
    }

    /**
     * position is the adapter index in the My list: 3 opens addresses, 4 messages and 6 feedback.
     */
    private Activity row(int position) {
        Activity main = AppDriver.myTab(opened);
        RecyclerView rows = main.findViewById(R.id.recy_my);
        click(rows.findViewHolderForAdapterPosition(position).itemView);
        return open(next(main));
    }

    private Activity open(Intent intent) {
        return AppDriver.open(intent, opened, 300);
    }

    /**
     * Reads only attached child views, so it reports what is laid out on screen rather than the
     * adapter's full data; children without the id are skipped.
     */
    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView cell = list.getChildAt(i).findViewById(id);
            if (cell != null) {
                texts.add(cell.getText().toString());
            }
        }
        return texts;
    }

    private static void fill(Activity form, String name, String tel, String place) {
        type(form, R.id.edt_name, name);
        type(form, R.id.edt_tel, tel);
        type(form, R.id.edt_place, place);
        click(form.findViewById(R.id.ic_btn));
    }
}
