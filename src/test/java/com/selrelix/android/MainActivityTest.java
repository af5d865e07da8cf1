/*
 * Checks MainActivity's tabs. The launcher must reach it through the splash, the three bottom tabs
 * must each show their own fragment, and a recreated activity must restore its tabs without
 * duplicates and load the shop page again. shown() counts a tab as current when a top-level
 * fragment of its type is visible.
 */
package com.selrelix.android;

import static com.selrelix.android.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selrelix.android.home.HomeFragment;
import com.selrelix.android.my.MyFragment;
import com.selrelix.android.shop.ShopFragment;
import com.selrelix.android.shop.home.HomeShopFragment;
import com.selrelix.android.spllash.SplashActivity;
import com.selrelix.base.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherPassesSplashToMainWhenNoNewerVersion() {
        Activity splash = AppDriver.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        // Three seconds of looper time pass before follow grants any permission requests and opens
        // the screen the splash started.
        AppDriver.idleFor(3000);
        Activity main = AppDriver.follow(splash);
        assertEquals(MainActivity.class, main.getClass());
        // The splash is finishing once it has handed over.
        assertTrue(splash.isFinishing());
        assertTrue(shown(main, HomeFragment.class));
    }

    @Test
    public void tabsSwitchBetweenHomeShopAndMy() {
        AppDriver.server();
        Activity main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Each tap includes click's 500 ms idle, so the fragment switch is done before the checks.
        click(main, R.id.ll_homebar_client);
        assertTrue(shown(main, ShopFragment.class));
        click(main, R.id.ll_homebar_task);
        assertTrue(shown(main, MyFragment.class));
        assertTrue(!shown(main, ShopFragment.class));
        click(main, R.id.ll_homebar_line);
        assertTrue(shown(main, HomeFragment.class));
        assertTrue(!shown(main, MyFragment.class));
    }

    @Test
    public void recreatedMainKeepsOneOfEachTabShowsHomeAndTheShopPagesLoadAgain() {
        AppDriver.server();
        // Marks the consent as shown, so the first-run dialog does not cover the tabs.
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).setShowed();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.ll_homebar_client);
        click(controller.get(), R.id.ll_homebar_task);
        // recreate destroys the activity and builds a new one from its saved state, and the
        // fragments it had added are restored with it.
        controller.recreate();
        MainActivity main = controller.get();
        List<Class<?>> tabs = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only the app's own fragments count; fragments from any other package in the manager
            // are ignored.
            if (fragment.getClass().getName().startsWith("com.selrelix")) {
                tabs.add(fragment.getClass());
            }
        }
        // Exactly one of each, in this order. The test fails if the new activity added tab
        // fragments beside the restored ones.
        assertEquals(List.of(HomeFragment.class, ShopFragment.class, MyFragment.class), tabs);
        assertTrue(shown(main, HomeFragment.class) && !shown(main, MyFragment.class));

        click(main, R.id.ll_homebar_client);
        assertTrue(shown(main, ShopFragment.class) && !shown(main, HomeFragment.class));
        RecyclerView[] today = new RecyclerView[1];
        // The shop's pages are children of ShopFragment. When the visible page's list holds four
        // rows, that page has loaded its data again after the recreate.
        AppDriver.waitFor(() -> {
            for (Fragment page : AppDriver.fragment(main, ShopFragment.class).getChildFragmentManager().getFragments()) {
                if (page instanceof HomeShopFragment && page.isVisible()) {
                    today[0] = page.getView().findViewById(R.id.recy_guess_like);
                }
            }
            return today[0] != null && today[0].getChildCount() == 4;
        });
        // This test builds the controller itself, so it must also take it to destroyed.
        controller.pause().stop().destroy();
    }

    static boolean shown(Activity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
