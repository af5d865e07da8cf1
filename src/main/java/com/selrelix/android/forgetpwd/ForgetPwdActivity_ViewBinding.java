/*
 * Connects ForgetPwdActivity to its layout. It assigns the title frame, the four input fields and
 * the two buttons to the activity's fields by id. Both buttons get debouncing listeners that call
 * the same onViewClick, which tells them apart by view id. The button views are kept here so
 * unbind can detach their listeners after clearing the activity's fields.
 */
package com.selrelix.android.forgetpwd;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelix.android.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View mTxtBtnView;

  private View mTxtBtnCodeView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'mFlTitle'", FrameLayout.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    target.mEdtPwd1 = Utils.findRequiredViewAsType(source, R.id.edt_pwd_1, "field 'mEdtPwd1'", EditText.class);
    target.mEdtPwd2 = Utils.findRequiredViewAsType(source, R.id.edt_pwd_2, "field 'mEdtPwd2'", EditText.class);
    // findRequiredView fails if txt_btn is absent from the layout. The string only labels the
    // field and method in that failure.
    view = Utils.findRequiredView(source, R.id.txt_btn, "field 'mTxtBtn' and method 'onViewClick'");
    target.mTxtBtn = Utils.castView(view, R.id.txt_btn, "field 'mTxtBtn'", TextView.class);
    mTxtBtnView = view;
    // Quick repeat taps are dropped, so one tap sends at most one reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The code button reuses the local view variable. The submit button's view was already saved
    // in mTxtBtnView, so nothing is lost.
    view = Utils.findRequiredView(source, R.id.txt_get_code, "field 'mTxtBtnCode' and method 'onViewClick'");
    target.mTxtBtnCode = Utils.castView(view, R.id.txt_get_code, "field 'mTxtBtnCode'", TextView.class);
    // Kept separately from target.mTxtBtnCode because unbind nulls that field before removing the
    // listener.
    mTxtBtnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlTitle = null;
    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.mEdtPwd1 = null;
    target.mEdtPwd2 = null;
    target.mTxtBtn = null;
    target.mTxtBtnCode = null;

    // Removing the listeners also drops the anonymous classes' reference to the activity.
    mTxtBtnView.setOnClickListener(null);
    mTxtBtnView = null;
    mTxtBtnCodeView.setOnClickListener(null);
    mTxtBtnCodeView = null;
  }
}
