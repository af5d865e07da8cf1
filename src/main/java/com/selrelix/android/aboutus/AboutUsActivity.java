/*
 * Shows the app name and the installed version on a screen that follows BaseActivity's onCreate
 * sequence. initView sets up the status bar and title, then initData fills the two text views.
 */
package com.selrelix.android.aboutus;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.R;
import com.selrelix.base.base.BaseActivity;

/**
 * 关于我们：应用名称和版本号。
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        initTitleBar(findViewById(R.id.include_title), "关于我们");
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txt_app_name)).setText(R.string.app_name);
        try {
            // Reads versionName from this app's own package info; the flag 0 asks for no extra
            // details. If the lookup throws, the version view keeps its text from the layout.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.txt_version)).setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // 自身包名总能找到
        }
    }

    /**
     * Nothing to wire here, because the back arrow is already set up by initTitleBar.
     */
    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }
}
