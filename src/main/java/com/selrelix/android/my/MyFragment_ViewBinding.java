/*
 * Wires a MyFragment to the views of its layout and later releases them. The constructor looks up
 * each view by resource id in the given source view, casts it to the field's declared type and
 * stores it on the fragment. Seven of these views also get a debouncing click listener that passes
 * the tapped view to the fragment's onViewClick, so that method must tell them apart by id. Those
 * seven views are kept in this object's own fields so that unbind can detach their listeners.
 * unbind runs once after the constructor, and a second call throws.
 */
package com.selrelix.android.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelix.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and a null here marks the bindings as already
   * cleared.
   */
  private MyFragment target;

  /**
   * Views that received click listeners. They are held here so that unbind can remove those
   * listeners; the other bound views need no such cleanup.
   */
  private View ivSettingView;
  private View ivIconView;
  private View ivBgView;
  private View txtLoginView;
  private View txtNameView;
  private View txtUserIdView;
  private View constTestView;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing
    // from source or the view has a different type, so a layout change surfaces here at bind time.
    target.mRecyMyList = Utils.findRequiredViewAsType(source, R.id.recy_my, "field 'mRecyMyList'", RecyclerView.class);
    View view;
    // Views with a listener are found and cast in two steps so the uncast View can also be kept
    // for unbind. The description names both the field and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onViewClick'");
    target.mIvSetting = Utils.castView(view, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    ivSettingView = view;
    // DebouncingOnClickListener ignores a click that follows another before clicks are re-enabled
    // on the main thread, so a quick double tap reaches onViewClick only once. All seven listeners
    // route to the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon' and method 'onViewClick'");
    target.mIvIcon = Utils.castView(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    ivIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'mIvbg' and method 'onViewClick'");
    target.mIvbg = Utils.castView(view, R.id.iv_bg, "field 'mIvbg'", ImageView.class);
    ivBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // mIvMy, mConstTable, mLayoutLogin, mTxtNum and mSmartRefresh are bound without a listener, so
    // none of them is kept for unbind.
    target.mIvMy = Utils.findRequiredViewAsType(source, R.id.iv_icon_my, "field 'mIvMy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_login, "field 'mTxtLogin' and method 'onViewClick'");
    target.mTxtLogin = Utils.castView(view, R.id.txt_login, "field 'mTxtLogin'", TextView.class);
    txtLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_name, "field 'mTxtName' and method 'onViewClick'");
    target.mTxtName = Utils.castView(view, R.id.txt_name, "field 'mTxtName'", TextView.class);
    txtNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_user_id, "field 'mTxtUid' and method 'onViewClick'");
    target.mTxtUid = Utils.castView(view, R.id.txt_user_id, "field 'mTxtUid'", TextView.class);
    txtUserIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mConstTable = Utils.findRequiredViewAsType(source, R.id.const_my_table, "field 'mConstTable'", ConstraintLayout.class);
    target.mLayoutLogin = Utils.findRequiredViewAsType(source, R.id.ll_no_login, "field 'mLayoutLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.const_test, "field 'mConstTest' and method 'onViewClick'");
    target.mConstTest = Utils.castView(view, R.id.const_test, "field 'mConstTest'", ConstraintLayout.class);
    constTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTxtNum = Utils.findRequiredViewAsType(source, R.id.txt_shop_num, "field 'mTxtNum'", TextView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_my, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind stops here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields means the fragment no longer holds any view from this tree
    // after unbinding.
    target.mRecyMyList = null;
    target.mIvSetting = null;
    target.mIvIcon = null;
    target.mIvbg = null;
    target.mIvMy = null;
    target.mTxtLogin = null;
    target.mTxtName = null;
    target.mTxtUid = null;
    target.mConstTable = null;
    target.mLayoutLogin = null;
    target.mConstTest = null;
    target.mTxtNum = null;
    target.mSmartRefresh = null;

    // Each listener is removed before its stored view is dropped. The anonymous listeners capture
    // the fragment, so a view that kept its listener would still reach the fragment.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    ivBgView.setOnClickListener(null);
    ivBgView = null;
    txtLoginView.setOnClickListener(null);
    txtLoginView = null;
    txtNameView.setOnClickListener(null);
    txtNameView = null;
    txtUserIdView.setOnClickListener(null);
    txtUserIdView = null;
    constTestView.setOnClickListener(null);
    constTestView = null;
  }
}
