/*
 * Provides the template for the app's activities. onCreate sets the layout, binds Butter Knife
 * views, and prepares mContext, TAG and a SharedPreferencesUtil before calling initView, initData
 * and initListener in that order, so all three hooks can use the bound views and those fields. As
 * an IBaseView, it lets presenters show and hide one lazily created progress dialog and report
 * errors as toasts. onDestroy closes the dialog and releases the bindings.
 */
package com.selrelix.base.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selrelix.base.R;
import com.selrelix.base.dialog.MyProgressDialog;
import com.selrelix.base.utils.SharedPreferencesUtil;
import com.selrelix.base.utils.StringUtil;
import com.selrelix.base.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseView, View.OnClickListener {

    protected Context mContext;
    protected String TAG;
    protected SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Null until initTitleBar runs, so a subclass must call initTitleBar before using this view.
     */
    protected TextView mTxtTitleRight;

    private Unbinder unbinder;
    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must come after setContentView, because the views are looked up in the content
        // that has been set.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        TAG = getClass().getSimpleName();
        // Created before the init hooks so that they can use it.
        sharedPreferencesUtil = new SharedPreferencesUtil(this);
        // 顺序不可变：initView 建 presenter，initData 用它，initListener 最后
        initView();
        initData();
        initListener();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    public abstract void onClick(View v);

    // 填充 layout_title_bar：标题、返回、右侧文字
    protected void initTitleBar(FrameLayout title, String text) {
        ((TextView) title.findViewById(R.id.txt_title_name)).setText(text);
        // The back arrow finishes the activity without setting any result.
        title.findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        mTxtTitleRight = title.findViewById(R.id.txt_title_right);
    }

    /**
     * Only turns on pull-to-refresh and load-more; the caller must still attach the listeners.
     */
    protected void initSwiprefresh(SmartRefreshLayout layout) {
        layout.setEnableRefresh(true);
        layout.setEnableLoadMore(true);
    }

    public void hideSoftKeyboard(Activity activity) {
        // With nothing focused there is no window token to pass, so the keyboard is left as it is.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Re-initialises the status bar; true gives dark text and icons.
     */
    protected void updataStateBar(boolean dark) {
        ImmersionBar.with(this).statusBarDarkFont(dark).init();
    }

    @Override
    public void showProgress(String msg) {
        // One dialog per activity, created on first use and reused afterwards; msg is not shown by
        // this code.
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(this, R.style.progress_dialog_style);
        }
        // Repeated calls while the dialog is visible do nothing, so overlapping requests do not
        // stack dialogs.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void connError(String msg) {
        // Every error first closes the progress dialog, so it does not stay up after the request
        // has ended.
        dismissProgress();
        // ToastUtils 对 null 会抛 NPE
        if (!StringUtil.isBlank(msg)) {
            ToastUtils.show(msg, this);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, because a dialog still showing when
        // its activity is destroyed leaks its window.
        dismissProgress();
        // Releases the views bound in onCreate, so the destroyed activity holds none of them.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
