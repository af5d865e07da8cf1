/*
 * Binds MyCardActivity's four view fields by id and clears them again. The one-argument
 * constructor searches from the window's decor view, so it must run after the activity's content
 * view is set. None of these views get listeners, so unbind only sets the fields to null, and it
 * throws if called a second time.
 */
package com.selrelix.android.mycard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelix.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private MyCardActivity target;

  @UiThread
  public MyCardActivity_ViewBinding(MyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardActivity_ViewBinding(MyCardActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is missing or its view has a
    // different type.
    target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'mTxtMoney'", TextView.class);
    target.mRecyMoney = Utils.findRequiredViewAsType(source, R.id.recy_money, "field 'mRecyMoney'", RecyclerView.class);
    target.mSamrt = Utils.findRequiredViewAsType(source, R.id.smart, "field 'mSamrt'", SmartRefreshLayout.class);
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'mFlTitle'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtMoney = null;
    target.mRecyMoney = null;
    target.mSamrt = null;
    target.mFlTitle = null;
  }
}
