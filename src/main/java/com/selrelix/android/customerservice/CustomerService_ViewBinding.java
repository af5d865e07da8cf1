/*
 * Connects CustomerService to its layout. The constructor looks up each view by id and stores it
 * in the activity's package-private fields. It attaches a debouncing listener to txt_btn that
 * forwards taps to onViewClick. unbind reverses all of this and may run only once per binding.
 */
package com.selrelix.android.customerservice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelix.android.R;

public class CustomerService_ViewBinding implements Unbinder {
  private CustomerService target;

  private View mTxtBtnView;

  @UiThread
  public CustomerService_ViewBinding(CustomerService target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerService_ViewBinding(final CustomerService target, View source) {
    this.target = target;

    View view;
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'mFlTitle'", FrameLayout.class);
    // findRequiredView fails if the id is absent. The description string only names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.txt_btn, "field 'mTxtBtn' and method 'onViewClick'");
    target.mTxtBtn = Utils.castView(view, R.id.txt_btn, "field 'mTxtBtn'", TextView.class);
    // Kept so unbind can detach the listener after the target's fields are cleared.
    mTxtBtnView = view;
    // Repeated taps that arrive in quick succession are dropped before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTxtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'mTxtNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerService target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlTitle = null;
    target.mTxtBtn = null;
    target.mTxtNum = null;

    mTxtBtnView.setOnClickListener(null);
    mTxtBtnView = null;
  }
}
