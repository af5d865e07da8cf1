/*
 * Sets a transparent status bar with dark icons and the title bar. The remaining hooks stay empty
 * because nothing on the screen changes, and the only tap target is the back arrow.
 */
package com.selrelix.android.green;

import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.R;
import com.selrelix.base.base.BaseActivity;

/**
 * 新手教程：加油步骤的说明文字，写在布局里。
 */
public class GreenActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_green;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        initTitleBar(findViewById(R.id.include_title), "新手教程");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }
}
