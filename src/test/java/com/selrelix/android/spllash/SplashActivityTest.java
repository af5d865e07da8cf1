/*
 * Launches SplashActivity through AppDriver and checks the version check. An outdated install
 * shows an update dialog whose confirm downloads the package, while cancel or back finishes the
 * app. A refused storage permission finishes the app, and a failed check still opens MainActivity.
 * launchOutdated sets the installed versionCode to 0, then keeps granting permission requests
 * until a dialog shows. assertNoScreenStarted drains the started intents and lets only permission
 * requests through.
 */
package com.selrelix.android.spllash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.selrelix.android.AppDriver;
import com.selrelix.android.MainActivity;
import com.selrelix.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Set by each launch; tearDown finishes it only when a test got that far.
     */
    private Activity splash;

    @Before
    public void setUp() {
        AppDriver.server().reset();
    }

    @After
    public void tearDown() {
        if (splash != null) {
            splash.finish();
            AppDriver.idleFor(100);
        }
    }

    @Test
    public void newerVersionShowsUpdateDialogAndDownloadFetchesTheFile() throws Exception {
        Dialog dialog = launchOutdated();
        List<String> texts = AppDriver.visibleTexts(splash);
        assertTrue(texts.contains("新版本"));
        assertTrue(texts.contains("有最新版本了，快来下载吧！"));

        View bg = splash.findViewById(R.id.ll_bg);
        assertEquals(View.GONE, bg.getVisibility());
        dialog.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        assertFalse(dialog.isShowing());
        boolean sawBg = false;
        long end = System.currentTimeMillis() + 15000;
        // The main looper runs one task at a time, so the moment when ll_bg is visible during the
        // download can be seen; idling in one go could skip past it. The loop ends once ll_bg was
        // seen visible and is gone again, or fails after 15 seconds.
        while (!(sawBg && bg.getVisibility() == View.GONE)) {
            assertTrue("download did not finish", System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                // Nothing is queued yet, so it sleeps briefly to let work on other threads post
                // more.
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
                sawBg |= bg.getVisibility() == View.VISIBLE;
            }
        }
        // The downloaded package lands in the app's files directory under this name.
        File apk = new File(splash.getFilesDir(), "app-release.apk");
        assertEquals("stand-in download, version code 1",
                new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertFalse(splash.isFinishing());
        assertNoScreenStarted();
    }

    @Test
    public void cancellingTheUpdateFinishesTheApp() {
        // 取消, then the back key: each closes the dialog and finishes the app
        for (boolean back : new boolean[]{false, true}) {
            Dialog dialog = launchOutdated();
            if (back) {
                dialog.onBackPressed();
            } else {
                dialog.findViewById(R.id.versionchecklib_version_dialog_cancel).performClick();
            }
            AppDriver.idleFor(100);
            assertFalse(dialog.isShowing());
            assertTrue(splash.isFinishing());
            assertNoScreenStarted();
        }
    }

    @Test
    public void refusedStoragePermissionFinishesTheApp() {
        // Idles 3 seconds so the permission request has been made before it is read.
        splash = AppDriver.launch();
        AppDriver.idleFor(3000);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        String[] asked = request.requestedPermissions;
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            // Only storage write is denied; every other asked permission is granted in the shadow
            // application and left as 0 in results, which is PERMISSION_GRANTED.
            if (asked[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                results[i] = PackageManager.PERMISSION_DENIED;
            } else {
                shadowOf(splash.getApplication()).grantPermissions(asked[i]);
            }
        }
        // Robolectric does not answer permission requests by itself, so the result is delivered by
        // hand.
        splash.onRequestPermissionsResult(request.requestCode, asked, results);
        AppDriver.idleFor(500);
        assertTrue(splash.isFinishing());
        assertNoScreenStarted();
    }

    @Test
    public void aFailedVersionCheckStillOpensTheMainScreen() {
        // Granting every permission up front means no request interrupts the check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashActivity.PERMISSIONS);
        AppDriver.whileServerDown(() -> {
            splash = AppDriver.launch();
            AppDriver.idleFor(3000);
            assertEquals(MainActivity.class.getName(), AppDriver.next(splash).getComponent().getClassName());
            assertTrue(splash.isFinishing());
        });
    }

    private Dialog launchOutdated() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        splash = AppDriver.launch();
        AppDriver.idleFor(3000);
        // Permission requests may come one after another, so each poll grants whatever is pending
        // before it looks for a showing dialog.
        AppDriver.waitFor(() -> {
            AppDriver.allowPermissions(splash);
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing();
        });
        return ShadowDialog.getLatestDialog();
    }

    private void assertNoScreenStarted() {
        Intent next;
        while ((next = shadowOf(splash).getNextStartedActivity()) != null) {
            // Robolectric records a permission request as a started activity with this action; any
            // other start fails the test.
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next.getAction());
        }
    }
}
