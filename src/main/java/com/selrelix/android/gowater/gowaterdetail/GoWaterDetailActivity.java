/*
 * Shows three string extras from the starting Intent, each after a label. BaseActivity's onCreate
 * has already set the layout and run initView before initData fills the three text views.
 */
package com.selrelix.android.gowater.gowaterdetail;

import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.R;
import com.selrelix.base.base.BaseActivity;

/**
 * 加油：显示 GoWaterActivity 传来的油站编号 "gasId"、枪号 "gunNo" 和授权码 "gasCode"。
 */
public class GoWaterDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_go_water_detail;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        initTitleBar(findViewById(R.id.include_title), "加油");
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txt_gas_id)).setText("油站编号：" + getIntent().getStringExtra("gasId"));
        ((TextView) findViewById(R.id.txt_gun_no)).setText("枪号：" + getIntent().getStringExtra("gunNo") + "号");
        ((TextView) findViewById(R.id.txt_gas_code)).setText("授权码：" + getIntent().getStringExtra("gasCode"));
    }

    /**
     * Nothing to wire, because the back arrow comes from initTitleBar.
     */
    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }
}
