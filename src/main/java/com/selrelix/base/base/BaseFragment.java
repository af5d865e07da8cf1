/*
 * The fragment version of the activity template. onCreateView inflates getLayoutId without
 * attaching it, binds Butter Knife to that view, sets mContext to the host activity, and runs
 * initView, initData and initListener before returning the view. Progress and error handling work
 * as in BaseActivity. onDestroyView dismisses the dialog and unbinds, so the bound fields are
 * cleared each time the view is torn down, even though the fragment object may live on.
 */
package com.selrelix.base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selrelix.base.R;
import com.selrelix.base.dialog.MyProgressDialog;
import com.selrelix.base.utils.SharedPreferencesUtil;
import com.selrelix.base.utils.StringUtil;
import com.selrelix.base.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IBaseView, View.OnClickListener {

    protected Context mContext;
    protected String TAG;
    protected SharedPreferencesUtil sharedPreferencesUtil;

    private Unbinder unbinder;
    private MyProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself, and a view cannot be given a parent twice.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The host activity, also used for the dialog and toasts; it is not reset when the view is
        // destroyed.
        mContext = getActivity();
        TAG = getClass().getSimpleName();
        sharedPreferencesUtil = new SharedPreferencesUtil(mContext);
        // 顺序不可变：initData 建 presenter，initListener 里 autoRefresh 要用
        initView();
        initData();
        initListener();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    public abstract void onClick(View v);

    protected void initSwiprefresh(SmartRefreshLayout layout) {
        layout.setEnableRefresh(true);
        layout.setEnableLoadMore(true);
    }

    @Override
    public void showProgress(String msg) {
        if (progressDialog == null) {
            // Built with the host activity as its context.
            progressDialog = new MyProgressDialog(mContext, R.style.progress_dialog_style);
        }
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
        dismissProgress();
        // ToastUtils 对 null 会抛 NPE
        if (!StringUtil.isBlank(msg)) {
            ToastUtils.show(msg, mContext);
        }
    }

    /**
     * Cleanup is tied to the view rather than the fragment, matching where the bindings were made
     * in onCreateView.
     */
    @Override
    public void onDestroyView() {
        dismissProgress();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
