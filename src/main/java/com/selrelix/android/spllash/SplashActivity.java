/*
 * Runs the launch screen. Three seconds after initView, a handler message asks for location and
 * storage permissions. If they are granted, the presenter checks the installed version code;
 * otherwise the activity closes. The presenter's answer leads either straight to the main screen
 * or to a download-only update dialog. initData must have run before the message fires, because
 * the handler uses the permission helper and presenter it creates. onDestroy removes the pending
 * message so the delayed step does not run for a closed screen.
 */
package com.selrelix.android.spllash;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.MainActivity;
import com.selrelix.android.R;
import com.selrelix.base.base.BaseActivity;
import com.selrelix.base.bean.VersionBean;
import com.selrelix.base.utils.PackageUtils;
import com.selrelix.base.utils.StringUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

/**
 * 启动页面
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements ISplashView.View{
    @BindView(R.id.ll_bg)
    LinearLayout      mLayoutBg;
    private RxPermissions rxPermissions;
    private SplashPresenter    splashPresenter;

    /**
     * Only message 1 is ever sent. Its contents are ignored, and any message starts the permission
     * step.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // request emits one combined result, true only when every permission in PERMISSIONS is
            // granted, so refusing any one of them finishes the activity.
            rxPermissions.request(PERMISSIONS).subscribe(granted -> {
                if (granted) {
                    splashPresenter.getVersion(PackageUtils.getVersionCode(SplashActivity.this));
                } else {
                    finish();
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).init();
        // The 3000 ms delay keeps the splash on screen before permissions are requested; the
        // message code 1 is the one removed in onDestroy.
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    @Override
    protected void initData() {
        rxPermissions = new RxPermissions(this);
        splashPresenter = new SplashPresenter(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(android.view.View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing message 1 cancels the permission request if the screen closes before the three
        // seconds pass.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        handler = null;
    }

    // 权限
    public static String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void getVersionError() {
        // 版本检查失败不拦住用户：照常进入首页
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 获取版本
     * @param versionBean
     */
    @Override
    public void getVersion(VersionBean versionBean) {
        // A null result or a blank url means there is no update to offer, so the user goes
        // straight to the main screen and the splash finishes.
        if (versionBean == null || StringUtil.isBlank(versionBean.getUrl())) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            // In download-only mode the checker makes no version request of its own and uses this
            // UIData. The url is a host read from the selrelix.downloadHost system property, with
            // a built-in default, followed by the relative path from the server. There is no
            // downloading dialog and no notification, and because redownload is not forced, a file
            // that was already downloaded may be reused.
            AllenVersionChecker
                    .getInstance()
                    .downloadOnly(
                            UIData.create()
                                    .setDownloadUrl(System.getProperty("selrelix.downloadHost", "https://www.app.example") + versionBean.getUrl())
                                    .setTitle("新版本")//title
                                    .setContent("有最新版本了，快来下载吧！")//弹出框提示
                    )
                    .setShowDownloadingDialog(false)
                    .setForceRedownload(false)
                    .setShowNotification(false)
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            // Cancelling the update dialog closes the splash without opening the
                            // main screen.
                            finish();
                        }
                    })
                    .setApkDownloadListener(new APKDownloadListener() { // 拦截版本检查更新状态
                        @Override
                        public void onDownloading(int progress) {
                            // Progress is reported many times; the check only changes visibility
                            // while the layout is hidden, so repeated calls do not reset it.
                            if (mLayoutBg.getVisibility() == android.view.View.GONE) {
                                mLayoutBg.setVisibility(android.view.View.VISIBLE);
                            }
                        }

                        @Override
                        public void onDownloadSuccess(File file) {
                            // Success and failure both hide the layout again; neither one opens
                            // the main screen here.
                            mLayoutBg.setVisibility(android.view.View.GONE);
                        }

                        @Override
                        public void onDownloadFail() {
                            mLayoutBg.setVisibility(android.view.View.GONE);
                        }
                    })
                    .setCustomVersionDialogListener(new CustomVersionDialogListener() {
                        @Override
                        public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                            // Builds the dialog from the app's version layout and copies the title
                            // and content set on UIData above into its two text views. The views
                            // can be found at once because the constructor has already inflated
                            // the layout.
                            VersionDialog builder = new VersionDialog(context, R.style.loading_dialog_clearshadow, R.layout.common_dialog_version);
                            TextView txtDownloadTitle = builder.findViewById(R.id.txt_download_title);
                            TextView txtDownloadContent = builder.findViewById(R.id.txt_download_content);
                            txtDownloadTitle.setText(versionBundle.getTitle());
                            txtDownloadContent.setText(versionBundle.getContent());
                            return builder;
                        }
                    })
                    .executeMission(mContext);
        }
    }
}
