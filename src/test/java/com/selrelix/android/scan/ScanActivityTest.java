/*
 * Tests card charging by scanning a QR code picture chosen from the gallery, starting from the
 * home tab of MainActivity. scanPicture answers the scanner's image pick with an in-memory PNG,
 * and the result then appears as a dialog tagged "score_dialog" on the main activity, or as a
 * toast. One test charges a card once and checks that a second scan shows it as already used; the
 * other scans a picture with no code. The qrPicture helper draws ZXing's bit matrix into a bitmap,
 * so the app decodes a real code.
 */
package com.selrelix.android.scan;

import static com.selrelix.android.AppDriver.click;
import static com.selrelix.android.AppDriver.png;
import static com.selrelix.android.AppDriver.signIn;
import static com.selrelix.android.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selrelix.android.AppDriver;
import com.selrelix.android.MainActivity;
import com.selrelix.android.R;
import com.selrelix.base.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built fresh in setUp. There is no teardown method, so each test destroys it itself at its
     * end.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        AppDriver.server().reset();
        new SharedPreferencesUtil(app).setShowed();
        signIn("10001", "13800138000");
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void scannedCardIsChargedOnceAndRaisesTheBalance() throws Exception {
        // Switches to the tab that shows the balance, waits for the starting 100.00, then returns
        // to the tab with the scan button.
        click(main.get().findViewById(R.id.ll_homebar_task));
        TextView balance = main.get().findViewById(R.id.txt_shop_num);
        AppDriver.waitFor(() -> "100.00".equals(balance.getText().toString()));
        click(main.get().findViewById(R.id.ll_homebar_line));

        Activity scan = scanPicture(qrPicture("CARD0001"));
        // Scanning the code opens the card dialog on the main activity, and the scanner's visible
        // hint text is still readable afterwards.
        assertTrue(AppDriver.visibleTexts(scan).contains("对准条形码/二维码，即可自动扫描"));
        DialogFragment card = AppDriver.dialog(main.get(), "score_dialog");
        assertEquals("面值：50元", text(card, R.id.txt_content));
        assertEquals("去使用", text(card, R.id.tv_dialog_common_confirm));
        click(card.getDialog().findViewById(R.id.tv_dialog_common_confirm));
        AppDriver.waitFor(() -> "充值成功".equals(toast()));
        click(main.get().findViewById(R.id.ll_homebar_task));
        // The card's face value of 50 raises the balance from 100.00 to 150.00.
        AppDriver.waitFor(() -> "150.00".equals(balance.getText().toString()));
        click(main.get().findViewById(R.id.ll_homebar_line));

        scanPicture(qrPicture("CARD0001"));
        card = AppDriver.dialog(main.get(), "score_dialog");
        assertEquals("本卡已被使用！", text(card, R.id.txt_content));
        assertEquals("知道了", text(card, R.id.tv_dialog_common_confirm));
        // For a card that was already used, the dialog offers only a single acknowledge button;
        // tapping it removes the dialog fragment.
        assertEquals(View.GONE, card.getDialog().findViewById(R.id.tv_dialog_common_cancel).getVisibility());
        click(card.getDialog().findViewById(R.id.tv_dialog_common_confirm));
        assertNull(main.get().getSupportFragmentManager().findFragmentByTag("score_dialog"));
        main.destroy();
    }

    @Test
    public void pictureWithoutACodeAsksTheServerForNoCard() throws Exception {
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // A plain white 300 by 300 picture contains no code. The result is a toast, and no card
        // dialog is shown.
        blank.eraseColor(Color.WHITE);
        scanPicture(png(blank));
        AppDriver.waitFor(() -> "充值卡不存在".equals(toast()));
        assertNull(main.get().getSupportFragmentManager().findFragmentByTag("score_dialog"));
        main.destroy();
    }

    /** Home's scan button, then "相册" in the scanner, answered as Android's picker would. */
    private Activity scanPicture(byte[] picture) {
        // Clears earlier toasts, so toast() afterwards only sees what this scan produced.
        ShadowToast.reset();
        click(main.get().findViewById(R.id.ll_home_scan));
        Activity scan = AppDriver.follow(main.get());
        assertEquals(ScanActivity.class, scan.getClass());
        click(scan.findViewById(R.id.txt_photo));
        Intent pick = AppDriver.nextStarted(scan);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The nanoTime suffix gives each call its own URI, so a second scan in the same test is
        // served the stream registered for it.
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + System.nanoTime());
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The scanner finishes after handling the picked picture, and only then are results on the
        // main activity checked.
        AppDriver.waitFor(scan::isFinishing);
        return scan;
    }

    private static byte[] qrPicture(String text) throws Exception {
        // Encodes the text into a 300 by 300 matrix and copies it pixel by pixel: set bits become
        // black and all others white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return png(bitmap);
    }

    private static String text(DialogFragment dialog, int id) {
        // Reads a text view from the dialog's own window, not from an activity.
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }
}
