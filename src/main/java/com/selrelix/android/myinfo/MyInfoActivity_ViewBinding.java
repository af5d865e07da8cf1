/*
 * Connects MyInfoActivity's layout to its fields and click handler. The constructor looks up each
 * required view by id and fails if one is missing or of the wrong type. It routes clicks on
 * const_one and txt_btn to onViewClick through debouncing listeners. It keeps those two views so
 * unbind can detach their listeners and null every bound field.
 */
package com.selrelix.android.myinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelix.android.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  private View constOneView;

  private View txtBtnView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // With only an Activity given, the window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.const_one, "field 'mConst' and method 'onViewClick'");
    target.mConst = Utils.castView(view, R.id.const_one, "field 'mConst'", ConstraintLayout.class);
    constOneView = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a fast
    // double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_btn, "field 'mTxtBtn' and method 'onViewClick'");
    target.mTxtBtn = Utils.castView(view, R.id.txt_btn, "field 'mTxtBtn'", TextView.class);
    txtBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", TextView.class);
    target.mTxtId = Utils.findRequiredViewAsType(source, R.id.txt_user_id, "field 'mTxtId'", TextView.class);
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'mFlTitle'", FrameLayout.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConst = null;
    target.mTxtBtn = null;
    target.mEdtName = null;
    target.mTxtPhone = null;
    target.mTxtId = null;
    target.mFlTitle = null;
    target.mIvHead = null;

    // Listeners are removed so the views no longer hold the activity after unbinding.
    constOneView.setOnClickListener(null);
    constOneView = null;
    txtBtnView.setOnClickListener(null);
    txtBtnView = null;
  }
}
