/*
 * Tests the profile screen, MyInfoActivity, which is reached by tapping the user's name on the My
 * tab while signed in as user 10001. One test edits the nickname and checks that blank input is
 * refused. The other walks an avatar through permission, the gallery picker, the downscale, the
 * uCrop screen and the upload, then checks the result on the server and on both screens. The
 * server is read back through RetrofitHelper and OkHttp, so what was saved is checked as well as
 * what was shown.
 */
package com.selrelix.android.my;

import static com.selrelix.android.AppDriver.click;
import static com.selrelix.android.AppDriver.next;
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.selrelix.android.AppDriver;
import com.selrelix.android.R;
import com.selrelix.android.myinfo.MyInfoActivity;
import com.selrelix.base.bean.res.GetUserInfoSuccess;
import com.selrelix.base.net.RetrofitHelper;
import com.selrelix.base.utils.SharedPreferencesUtil;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {

    /**
     * Controllers opened by this test, in order; the avatar test expects index 0 to hold the main
     * activity that profile() opens through myTab.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        AppDriver.server().reset();
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).setShowed();
        // Every test here needs a signed-in user, so the sign-in happens before any screen opens.
        signIn("10001", "13800138000");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void profileShowsUserRefusesBlankNicknameAndSavesNewOne() {
        Activity info = profile();
        assertEquals("车主小王", text(info, R.id.edt_name));
        assertEquals("13800138000", text(info, R.id.txt_phone));
        assertEquals("10001", text(info, R.id.txt_user_id));

        // A nickname of spaces only counts as blank: the activity shows a toast and stays open
        // instead of saving.
        type(info, R.id.edt_name, "   ");
        click(info.findViewById(R.id.txt_btn));
        assertEquals("昵称不能为空", toast());
        assertFalse(info.isFinishing());

        type(info, R.id.edt_name, "小李");
        click(info.findViewById(R.id.txt_btn));
        // A valid save finishes the activity once the server answers, so the test waits for it to
        // finish before checking the toast.
        AppDriver.waitFor(info::isFinishing);
        assertEquals("更新成功", toast());
        // The stored user is read back from the server. The nickname has changed, and the icon is
        // still empty because no picture was chosen in this test.
        GetUserInfoSuccess stored = RetrofitHelper.getInstance().getUserInfo("10001").blockingFirst();
        assertEquals("小李", stored.getNickName());
        assertEquals("", stored.getIcon());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromGalleryIsCroppedCompressedUploadedAndSaved() throws Exception {
        FragmentActivity info = (FragmentActivity) profile();
        click(info.findViewById(R.id.const_one));
        // Tapping the avatar row asks for permissions first; the bottom sheet only appears once
        // they are allowed and the looper has run for a while.
        AppDriver.waitFor(() -> AppDriver.allowPermissions(info));
        AppDriver.idleFor(300);
        DialogFragment sheet = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog");
        click(sheet.getDialog().findViewById(com.selrelix.base.R.id.tv_content));

        Intent pick = next(info);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked image, 2000 by 3000 pixels, is served from a registered content URI, as a
        // gallery app would return it.
        shadowOf(info.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png(2000, 3000)));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        Intent crop = next(info);
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        Uri input = crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // Before cropping, the 2000-pixel-wide picture has been scaled down to 500 pixels wide.
        // The cropper is then set to a 1:1 aspect ratio with a maximum width of 200.
        assertEquals(500, BitmapFactory.decodeFile(input.getPath()).getWidth());
        assertEquals(1f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(200, crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0));
        // the crop screen opens with the picture, and its own crop action makes the result
        Activity cropper = open(crop);
        ImageView cropView = cropper.findViewById(com.yalantis.ucrop.R.id.image_view_crop);
        AppDriver.waitFor(() -> cropView.getDrawable() != null);
        shadowOf(cropper).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        AppDriver.waitFor(cropper::isFinishing);
        // The cropper's own result code and intent are handed back to the profile activity, as the
        // system would pass them on.
        shadowOf(info).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Waits until the most recent dialog is dismissed, so saving only happens after the
        // activity has finished handling the cropped picture.
        AppDriver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        click(info.findViewById(R.id.txt_btn));
        AppDriver.waitFor(info::isFinishing);
        assertEquals("更新成功", toast());
        String icon = RetrofitHelper.getInstance().getUserInfo("10001").blockingFirst().getIcon();
        assertTrue(icon, icon.startsWith("/upload/"));
        // Fetches the stored icon from the test server's host plus the returned path; decoding it
        // proves the file is 200 by 200, the cropper's maximum.
        byte[] uploaded = new OkHttpClient().newCall(new Request.Builder()
                .url(AppDriver.server().getHostUrl() + icon).build()).execute().body().bytes();
        Bitmap avatar = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertEquals(200, avatar.getWidth());
        assertEquals(200, avatar.getHeight());

        // the My tab and the reopened profile show the uploaded picture
        AppDriver.waitFor(() -> ((ImageView) opened.get(0).get().findViewById(R.id.iv_icon)).getDrawable() != null);
        ImageView head = profile().findViewById(R.id.iv_head);
        AppDriver.waitFor(() -> head.getDrawable() != null);
    }

    private Activity profile() {
        Activity main = AppDriver.myTab(opened);
        // Waits until the user's data has loaded on the My tab; tapping the name must then start
        // MyInfoActivity.
        AppDriver.waitFor(() -> "13800138000".equals(text(main, R.id.txt_name)));
        click(main.findViewById(R.id.txt_name));
        Intent intent = next(main);
        assertEquals(MyInfoActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    private Activity open(Intent intent) {
        return AppDriver.open(intent, opened, 300);
    }

    private static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A single solid colour fills the bitmap before it is encoded as PNG by AppDriver.png.
        bitmap.eraseColor(0xFF1983D1);
        return AppDriver.png(bitmap);
    }
}
