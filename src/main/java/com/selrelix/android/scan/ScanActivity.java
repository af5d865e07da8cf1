/*
 * Runs a camera scanner screen: the ZXingView is styled in initView, opens its camera in onStart,
 * releases it in onStop, and reports decoded text through this class's QRCodeView.Delegate
 * methods. A result is posted on EventBus as a ScanResultDateEvent only when the intent's "type"
 * extra equals IConst.ScanType.SCORD_CODE; otherwise a toast is shown, and both paths finish the
 * screen. A gallery image is copied from its content URI into the cache directory, and that path
 * is handed to the same view for decoding. isLight mirrors the flashlight state toggled by the
 * light layout.
 */
package com.selrelix.android.scan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.R;
import com.selrelix.base.base.BaseActivity;
import com.selrelix.base.bean.event.ScanResultDateEvent;
import com.selrelix.base.common.IConst;
import com.selrelix.base.utils.DensityUtil;
import com.selrelix.base.utils.ToastUtils;
import com.tamsiree.rxkit.RxPhotoTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * des: 扫一扫
 */
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {


    /**
     * 从相册选择二维码请求码
     **/
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

    /**
     * 扫描控件
     **/
    @BindView(R.id.zxingview)
    ZXingView mZXingView;

    /**
     * 轻触照亮布局
     **/
    @BindView(R.id.ll_light)
    LinearLayout mLayoutLight;

    /**
     * 轻触照亮文字
     **/
    @BindView(R.id.text_light)
    TextView mtxtLight;

    /**
     * 打开相册文字
     **/
    @BindView(R.id.txt_photo)
    TextView mTxtPhoto;

    /**
     * 返回按钮
     **/
    @BindView(R.id.iv_back)
    ImageView mIvBack;


    /**
     * 闪光灯状态
     **/
    private Boolean isLight = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scancode;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true)
                .init();

        // Registers this activity as the scan delegate and styles the tip text; without the
        // delegate no decode result or camera error would reach this class.
        initScanCode();

    }


    @Override
    protected void initListener() {

    }

    /**
     * des: 设置扫码
     */
    private void initScanCode() {
        //设置扫码回调
        mZXingView.setDelegate(this);
        // The tip sits 30 dp below the scan frame with no background; dip2px and sp2px turn those
        // dp and sp values into pixels for this device's density.
        mZXingView.getScanBoxView()
                .setTipTextBelowRect(true);
        mZXingView.getScanBoxView()
                .setTipTextMargin(DensityUtil.dip2px(this, 30));
        mZXingView.getScanBoxView()
                .setShowTipBackground(false);
        mZXingView.getScanBoxView().setTipText("对准条形码/二维码，即可自动扫描");
        mZXingView.getScanBoxView().
                setTipTextSize(DensityUtil.sp2px(this, 15));

    }

    @Override
    protected void onStart() {
        super.onStart();
        // 打开后置摄像头开始预览
        mZXingView.startCamera();
        // startCamera only opens the preview; startSpotAndShowRect begins recognition and draws
        // the scan frame, so both run on every return to the foreground.
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is released before the superclass call each time the screen leaves the
        // foreground; onStart reopens it.
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view's own resources once the activity is going away for good.
        mZXingView.onDestroy();
        super.onDestroy();
    }


    /**
     * Vibrates for 200 ms through the system vibrator service.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // tipText is empty, so a dark reading replaces the whole tip with the newline-prefixed
        // warning; only the dark case is handled, so a later bright reading leaves the warning in
        // place.
        String tipText = "";
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            mZXingView.getScanBoxView().
                    setTipText(tipText + ambientBrightnessTip);
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // getStringExtra returns null when the extra is absent, and equals on the constant then
        // fails, so a launch without "type" falls into the toast branch.
        if (IConst.ScanType.SCORD_CODE.equals(getIntent().getStringExtra("type"))) {
            // Subscribers receive the raw decoded text; the screen closes right after posting, so
            // it delivers one result.
            EventBus.getDefault().post(new ScanResultDateEvent(result));
            finish();
        } else {
            ToastUtils.show("无效内容", this);
            finish();
        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // The error is only logged; the screen stays open with no preview.
        Log.e(TAG, "打开相机出错");
    }

    /**
     * One handler serves three views, told apart by id.
     */
    @OnClick({R.id.ll_light, R.id.txt_photo, R.id.iv_back})
    void onViewClick(View view) {

        int i = view.getId();
        if (R.id.ll_light == i) {
            // isLight starts false, so the first tap opens the flashlight and sets the label to
            // the close prompt, then isLight becomes true and the next tap reverses both.
            if (isLight) {
                mZXingView.closeFlashlight();
                mtxtLight.setText("轻触照亮");
            } else {
                mZXingView.openFlashlight();
                mtxtLight.setText("轻触关闭");
            }
            isLight = !isLight;
        } else if (R.id.txt_photo == i) {
            //打开相册
            RxPhotoTool.openLocalImage(this);
        } else if (R.id.iv_back == i) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Only a successful result for RxPhotoTool.GET_IMAGE_FROM_PHONE is handled; every other result
     * goes straight to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 相册选图返回
        if (resultCode == RESULT_OK && requestCode == RxPhotoTool.GET_IMAGE_FROM_PHONE) {
            Uri takeUri = data.getData();
            if (takeUri != null) {
                // decodeQRCode takes a file path, not a content URI, so the image is first copied
                // into a cache file named after the current millisecond count plus .jpg.
                String path = getPathFromInputStreamUri(this, takeUri, System.currentTimeMillis() + ".jpg");
                // A null or empty path means the copy failed; the toast asks for another image and
                // the method returns before the superclass call.
                if (path == null || path.isEmpty()) {
                    ToastUtils.show("无效图片,请重新选择", this);
                    return;
                }
                //执行扫码
                mZXingView.decodeQRCode(path);

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public String getPathFromInputStreamUri(Context context, Uri uri, String fileName) {
        if (uri == null)
            return null;
        File file = null;
        String path = null;

        if (uri.getAuthority() != null) {
            InputStream is = null;
            try {
                // content://com...
                is = context.getContentResolver().openInputStream(uri);
                file = createTemporalFileFrom(context, is, fileName);
                path = file.getPath();
            } catch (Exception e) {
                // 读取失败时返回 null
            } finally {

                // The stream is closed whether the copy succeeded or not; a failure on close is
                // swallowed so it cannot replace the path already computed.
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return path;
    }

    /**
     * Streams inputStream into filename under the cache directory and returns that file, or
     * returns null without touching the disk when the stream is null. Read and write errors
     * propagate as IOException; only a failure on close is caught and printed.
     */
    private static File createTemporalFileFrom(Context context, InputStream inputStream, String filename) throws IOException {
        File targetFile = null;
        if (inputStream != null) {
            int read = -1;
            byte[] buffer = new byte[8 * 1024];
            targetFile = new File(context.getCacheDir(), filename);
            // A file left from an earlier copy under the same name is removed first.
            if (targetFile.exists())
                targetFile.delete();
            OutputStream outputStream = new FileOutputStream(targetFile);
            try {
                // read returns -1 at end of stream, and each pass writes exactly the bytes read: a
                // 20,000-byte image goes out as 8,192, 8,192 and 3,616 bytes.
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            } finally {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return targetFile;
    }

}
