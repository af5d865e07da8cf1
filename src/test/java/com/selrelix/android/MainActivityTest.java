package com.selrelix.android;

import static com.selrelix.android.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selrelix.android.home.HomeFragment;
import com.selrelix.android.my.MyFragment;
import com.selrelix.android.shop.ShopFragment;
import com.selrelix.android.spllash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherPassesSplashToMainWhenNoNewerVersion() {
        Activity splash = AppDriver.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        AppDriver.idleFor(3000);
        Activity main = AppDriver.follow(splash);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(splash.isFinishing());
        assertTrue(shown(main, HomeFragment.class));
    }

    @Test
    public void tabsSwitchBetweenHomeShopAndMy() {
        AppDriver.server();
        Activity main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.ll_homebar_client);
        assertTrue(shown(main, ShopFragment.class));
        click(main, R.id.ll_homebar_task);
        assertTrue(shown(main, MyFragment.class));
        assertTrue(!shown(main, ShopFragment.class));
        click(main, R.id.ll_homebar_line);
        assertTrue(shown(main, HomeFragment.class));
        assertTrue(!shown(main, MyFragment.class));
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
