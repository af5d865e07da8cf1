/*
 * The library view feeds camera frames to its decoder and reports ambient brightness. Here no
 * frame ever arrives, so onCameraAmbientBrightnessChanged is never called, and decodeQRCode is the
 * only way to reach onScanQRCodeSuccess.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for BGAQRCode's QRCodeView (scan view, not served here). A camera is a device and
 * this stand-in opens none, so its preview area stays dark: startCamera reports that no camera
 * could be opened, and the other camera calls do nothing. decodeQRCode reads a picture file on a
 * background thread and hands the text (null when no code is found) to the delegate on the main
 * thread.
 */
public abstract class QRCodeView extends RelativeLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ScanBoxView scanBoxView;
    private Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 没有相机画面：预览区是暗的，和没有画面的相机预览一样
        setBackgroundColor(android.graphics.Color.BLACK);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        if (delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    // 没有相机画面，以下相机操作都不做事
    public void startSpotAndShowRect() {
    }

    public void stopCamera() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        delegate = null;
    }

    public void decodeQRCode(final String path) {
        new Thread(() -> {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            final String result = bitmap == null ? null : processBitmap(bitmap);
            mainHandler.post(() -> {
                if (delegate != null) {
                    delegate.onScanQRCodeSuccess(result);
                }
            });
        }).start();
    }

    /**
     * Returns the text of the code in the picture, or null when it holds none.
     */
    protected abstract String processBitmap(Bitmap bitmap);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
