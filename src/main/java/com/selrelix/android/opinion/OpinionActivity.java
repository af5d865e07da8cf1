/*
 * Feedback screen: the user types text, and tapping the submit button trims it and either hands it
 * to an OpinionPresenter together with the stored user id or shows a toast saying the content is
 * empty. BaseActivity drives setup through getLayoutId, initView, initData and initListener. The
 * presenter reports back through commitSucess, which toasts and closes the screen.
 */
package com.selrelix.android.opinion;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.R;
import com.selrelix.base.base.BaseActivity;
import com.selrelix.base.utils.StringUtil;
import com.selrelix.base.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 意见反馈
 */

public class OpinionActivity extends BaseActivity<OpinionPresenter> implements OpinionContract.View {
    @BindView(R.id.include_title)
    FrameLayout mFlTitle;
    @BindView(R.id.edt_conetnt)
    EditText mEdtContent;

    @BindView(R.id.ic_btn)
    TextView mTxtBtn;

    private OpinionPresenter opinionPresenter;
    private RxPermissions rxPermissions;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion;
    }


    @Override
    protected void initView() {
        opinionPresenter = new OpinionPresenter(this);
        rxPermissions = new RxPermissions(this);
         // Makes the status bar transparent and dark-fonted, so the title bar shows behind it with
         // readable status icons.
         ImmersionBar.with(this).transparentStatusBar()  //透明状态栏
                    .statusBarDarkFont(true).init();
        initTitleBar(mFlTitle, "意见反馈");
        mTxtBtn.setText("提交");
    }

    @Override
    protected void initData() {
        opinionPresenter = new OpinionPresenter(this);
    }

    @Override
    protected void initListener() {
        mTxtBtn.setOnClickListener(view -> {
            // Trimming turns whitespace-only input such as "   " into an empty string, so
            // StringUtil.isBlank rejects it and it never reaches the presenter.
            String content =mEdtContent.getText().toString().trim();
            if(!StringUtil.isBlank(content)){
                // The user id is read from the user info held by the inherited
                // sharedPreferencesUtil.
                opinionPresenter.commit(sharedPreferencesUtil.getUserInfo().getUid(),content);
            }else{
                ToastUtils.show("内容不能为空",this);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void commitSucess() {
        ToastUtils.show("提交成功",mContext);
        finish();
    }


}
