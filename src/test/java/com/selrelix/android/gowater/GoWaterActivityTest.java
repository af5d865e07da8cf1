/*
 * Checks refuelling from GoWaterActivity against the server. One test reaches the screen from a
 * home list row, switches grade and gun, and opens the detail screen showing the station, the gun
 * and a code. The other registers a fresh user, whose request is refused, and then lets the code
 * expire. The cell helpers read a grid's texts and take the cell drawn in the selected red colour
 * as the choice.
 */
package com.selrelix.android.gowater;

import static com.selrelix.android.AppDriver.click;
import static com.selrelix.android.AppDriver.signIn;
import static com.selrelix.android.AppDriver.text;
import static com.selrelix.android.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selrelix.android.AppDriver;
import com.selrelix.android.MainActivity;
import com.selrelix.android.R;
import com.selrelix.android.gowater.gowaterdetail.GoWaterDetailActivity;
import com.selrelix.base.bean.res.OilDetailList;
import com.selrelix.base.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoWaterActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test starts from a reset server with the consent marked shown, so no first-run
        // dialog covers the home screen.
        AppDriver.server().reset();
        new SharedPreferencesUtil(app).setShowed();
    }

    @Test
    public void refuelFromHomeRowOpensDetailWithStationGunAndCode() {
        // Signs in as uid 10001 without registering.
        signIn("10001", "13800138000");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(120.1551);
        here.setLatitude(30.2741);
        // The permission and a simulated GPS location let the home list load stations near that
        // point.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView stations = main.get().findViewById(R.id.recy_list);
        AppDriver.waitFor(() -> {
            // The extra 100 ms of looper time each round lets the list bind its rows between
            // checks.
            AppDriver.idleFor(100);
            return stations.getChildCount() > 0 && stations.getChildAt(0).findViewById(R.id.txt_go) != null;
        });

        click(main.get().findViewById(R.id.ll_table_two));
        RecyclerView grades = main.get().findViewById(R.id.recy_sel);
        // The first grade option is 0#. Picking it reprices the first row to ￥6.75, which is the
        // grade and price GoWaterActivity opens with below.
        click(grades.getChildAt(0));
        AppDriver.waitFor(() -> "￥6.75".equals(text(stations.getChildAt(0), R.id.txt_price)));
        click(stations.getChildAt(0).findViewById(R.id.txt_go));

        // Built straight from the intent MainActivity started rather than through AppDriver.open,
        // so the test owns the controller and destroys it.
        ActivityController<GoWaterActivity> water = Robolectric.buildActivity(GoWaterActivity.class,
                AppDriver.nextStarted(main.get())).setup();
        View button = water.get().findViewById(R.id.txt_base_btn);
        // The button turns visible once the screen's data has loaded.
        AppDriver.waitFor(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("西湖文化广场加油站", text(water.get(), R.id.txt_title));
        assertEquals("杭州市西湖区环城北路128号", text(water.get(), R.id.txt_location));
        RecyclerView oils = water.get().findViewById(R.id.recy_list_yh);
        RecyclerView guns = water.get().findViewById(R.id.recy_list_qh);
        assertEquals(List.of("90#", "92#", "95#", "0#"), cells(oils));
        assertEquals("0#", selected(oils));
        assertEquals(List.of("8"), cells(guns));
        assertEquals("6.75", text(water.get(), R.id.txt_am_num));
        assertEquals("比国际标价降0.31元", text(water.get(), R.id.txt_table_one));

        // Choosing 92# swaps the guns to 3, 4 and 5 and selects the first. The price and the
        // discount text change with it.
        click(oils.getChildAt(1).findViewById(R.id.txt_content));
        assertEquals("92#", selected(oils));
        assertEquals(List.of("3", "4", "5"), cells(guns));
        assertEquals("3", selected(guns));
        assertEquals("6.95", text(water.get(), R.id.txt_am_num));
        assertEquals("比国际标价降0.33元", text(water.get(), R.id.txt_table_one));
        click(guns.getChildAt(2).findViewById(R.id.txt_content));
        assertEquals("5", selected(guns));
        tapOnceCodeIsIn(button);
        Intent next = AppDriver.nextStarted(water.get());
        assertEquals(GoWaterDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = AppDriver.open(next);
        List<String> shown = AppDriver.visibleTexts(detail);
        assertTrue(shown.contains("油站编号：G001"));
        assertTrue(shown.contains("枪号：5号"));
        // The code is 32 lowercase hex characters.
        assertTrue(shown.stream().anyMatch(t -> t.matches("授权码：[0-9a-f]{32}")));
        detail.finish();
        water.destroy();
        main.destroy();
    }

    /**
     * The server always issues a code valid for ten minutes and GoWaterActivity compares it with
     * System.currentTimeMillis(); instrumenting its package routes that read to Robolectric's
     * device clock, which SystemClock.setCurrentTimeMillis moves as a user waiting would.
     */
    @Test
    @Config(instrumentedPackages = "com.selrelix.android.gowater")
    public void lowBalanceIsRefusedAndAnExpiredCodeIsCheckedFirst() {
        // A freshly registered user is used, so the balance check refuses the request.
        String uid = AppDriver.register("13900000009");
        signIn(uid, "13900000009");
        OilDetailList station = new OilDetailList();
        station.setGasId("G002");
        station.setGasName("城东新城加油站");
        // The intent is built by hand and carries only a station id, a station name and grade 92.
        Intent intent = new Intent(app, GoWaterActivity.class).putExtra("listValue", station).putExtra("selYh", "92");
        ActivityController<GoWaterActivity> water = Robolectric.buildActivity(GoWaterActivity.class, intent).setup();
        View button = water.get().findViewById(R.id.txt_base_btn);
        AppDriver.waitFor(() -> button.getVisibility() == View.VISIBLE);

        tapOnceCodeIsIn(button);
        AppDriver.waitFor(() -> "积分余额不足10元,请充值".equals(toast()));
        // The refusal starts no screen.
        assertNull(shadowOf(water.get()).getNextStartedActivity());

        // 11 × 60 × 1000 = 660000 ms moves the device clock one minute past the code's ten-minute
        // life. Nothing on the server changes.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 11 * 60 * 1000L);
        // The tap after the jump gets the expiry toast instead of the balance one, and the screen
        // finishes without starting another.
        click(button);
        assertEquals("授权码已过期", toast());
        assertTrue(water.get().isFinishing());
        assertNull(shadowOf(water.get()).getNextStartedActivity());
        water.destroy();
    }

    /** The code and the grades load side by side; a tap before the code is in is told "获取授权码失败". */
    private static void tapOnceCodeIsIn(View button) {
        AppDriver.waitFor(() -> {
            // Toasts are cleared before each tap, so a failure toast from an earlier round is not
            // read again. A tap that shows no toast at all also ends the wait.
            ShadowToast.reset();
            click(button);
            return !"获取授权码失败".equals(toast());
        });
    }

    /**
     * A RecyclerView's children are only the rows laid out right now, in screen order.
     */
    private static List<String> cells(RecyclerView grid) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(text(grid.getChildAt(i), R.id.txt_content));
        }
        return texts;
    }

    private static String selected(RecyclerView grid) {
        // The selected cell is the one whose text colour is color_E51C24. Returns null when no
        // cell has it.
        int red = ContextCompat.getColor(grid.getContext(), R.color.color_E51C24);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = grid.getChildAt(i).findViewById(R.id.txt_content);
            if (cell.getCurrentTextColor() == red) {
                return cell.getText().toString();
            }
        }
        return null;
    }
}
