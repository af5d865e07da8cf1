/*
 * Shows a fixed contact number and copies it to the clipboard when the button is tapped. initData
 * fills telNum and shows it in mTxtNum. onViewClick, wired up by CustomerService_ViewBinding,
 * later reads the same field, so the copied text always matches the displayed one.
 */
package com.selrelix.android.customerservice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.R;
import com.selrelix.base.base.BaseActivity;
import com.selrelix.base.utils.ToastUtils;

public class CustomerService extends BaseActivity {

    @BindView(R.id.include_title)
    FrameLayout mFlTitle;
    @BindView(R.id.txt_btn)
    TextView mTxtBtn;
    @BindView(R.id.txt_num)
    TextView mTxtNum;
    /**
     * Set once in initData. It is the single value both shown on screen and put on the clipboard.
     */
    private String telNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customerservice;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        initTitleBar(mFlTitle, "我的客服");
    }

    @Override
    protected void initData() {
        telNum="1234567890";
        mTxtNum.setText(telNum);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.txt_btn})
    void onViewClick(View view) {
        int id = view.getId();
        // Only txt_btn is registered in @OnClick, but the id check keeps the handler correct if
        // more ids are added to it.
        if (R.id.txt_btn == id) {
            ClipboardManager myClipboard;
            myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The label only describes the clip. The text that is pasted is telNum.
            ClipData myClip = ClipData.newPlainText("Label_zfb", telNum);
            myClipboard.setPrimaryClip(myClip);
            ToastUtils.show("qq号码已复制", CustomerService.this);
        }
    }
}
