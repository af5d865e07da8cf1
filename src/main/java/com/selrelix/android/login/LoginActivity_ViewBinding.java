/*
 * Connects LoginActivity's annotated fields to views in its layout and routes its six clickable
 * views to onViewClick. The one-argument constructor searches the activity's decor view, and the
 * two-argument constructor searches any given root. Each required lookup fails with an exception
 * that names the field when the id is missing or the view has the wrong type. Clickable views are
 * kept in fields so that unbind can detach their listeners, and unbind may run only once per
 * binding.
 */
package com.selrelix.android.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelix.android.R;

/**
 * 登录 view 绑定
 *
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and checked there, which makes a second unbind throw.
     */
    private LoginActivity target;

    /**
     * These view references exist only so that unbind can remove the listeners set below.
     */
    private View forgetPwdClick;
    private View registClick;
    private View btnClick;
    private View wxClick;
    private View yszcClick;
    private View yhxyClick;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the whole window as the search root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // A required lookup throws when the id is absent, and the description string becomes part
        // of that error message.
        View forgetPwdView = Utils.findRequiredView(source, R.id.txt_forget_pwd, "field 'mTxtForgetPwd' and method 'onViewClick'");
        // The cast checks the view's type against TextView before assigning it to the field.
        target.mTxtForgetPwd = Utils.castView(forgetPwdView, R.id.txt_forget_pwd, "field 'mTxtForgetPwd'", TextView.class);
        forgetPwdClick = forgetPwdView;
        // A debounced listener ignores a second rapid tap, so one tap cannot send two logins.
        forgetPwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        View registView = Utils.findRequiredView(source, R.id.txt_regist, "field 'mTxtRegist' and method 'onViewClick'");
        target.mTxtRegist = Utils.castView(registView, R.id.txt_regist, "field 'mTxtRegist'", TextView.class);
        registClick = registView;
        registView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // Views with no click handler use the combined lookup-and-cast call.
        target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'mFlTitle'", FrameLayout.class);
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
        target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", EditText.class);

        View btnView = Utils.findRequiredView(source, R.id.txt_btn, "field 'mTxtBtn' and method 'onViewClick'");
        target.mTxtBtn = Utils.castView(btnView, R.id.txt_btn, "field 'mTxtBtn'", TextView.class);
        btnClick = btnView;
        btnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        View wxView = Utils.findRequiredView(source, R.id.ll_wx, "field 'mLayoutWx' and method 'onViewClick'");
        target.mLayoutWx = Utils.castView(wxView, R.id.ll_wx, "field 'mLayoutWx'", LinearLayout.class);
        wxClick = wxView;
        wxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The check box has no listener; onViewClick only reads its state.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_login, "field 'checkBox'", CheckBox.class);
        View yszcView = Utils.findRequiredView(source, R.id.txt_yszc, "field 'mTxtYszc' and method 'onViewClick'");
        target.mTxtYszc = Utils.castView(yszcView, R.id.txt_yszc, "field 'mTxtYszc'", TextView.class);
        yszcClick = yszcView;
        yszcView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View yhxyView = Utils.findRequiredView(source, R.id.txt_yhxy, "field 'mTxtYhxy' and method 'onViewClick'");
        target.mTxtYhxy = Utils.castView(yhxyView, R.id.txt_yhxy, "field 'mTxtYhxy'", TextView.class);
        yhxyClick = yhxyView;
        yhxyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local and nulled first, so a repeated call fails at the guard
        // instead of touching cleared fields.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtForgetPwd = null;
        target.mTxtRegist = null;
        target.mFlTitle = null;
        target.mEdtName = null;
        target.mEdtPwd = null;
        target.mTxtBtn = null;
        target.mLayoutWx = null;
        target.checkBox = null;
        target.mTxtYszc = null;
        target.mTxtYhxy = null;
        // Removing each listener drops the anonymous listener's reference to the activity along
        // with the stored view.
        forgetPwdClick.setOnClickListener(null);
        forgetPwdClick = null;
        registClick.setOnClickListener(null);
        registClick = null;
        btnClick.setOnClickListener(null);
        btnClick = null;
        wxClick.setOnClickListener(null);
        wxClick = null;
        yszcClick.setOnClickListener(null);
        yszcClick = null;
        yhxyClick.setOnClickListener(null);
        yhxyClick = null;
    }
}
