/*
 * Binds RigistActivity's six annotated views by id and attaches click listeners to the get-code
 * and submit views, both of which forward to onViewClick. The two clickable views are also kept in
 * view7f0802bb and view7f0802ae so unbind can detach their listeners. unbind clears the activity's
 * fields and the stored views, and it throws IllegalStateException if called twice.
 */
package com.selrelix.android.regist;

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

public class RigistActivity_ViewBinding implements Unbinder {
  private RigistActivity target;

  private View view7f0802bb;

  private View view7f0802ae;

  @UiThread
  public RigistActivity_ViewBinding(RigistActivity target) {
    // The one-argument form searches the window's decor view, so it relies on the activity's
    // content view already being set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RigistActivity_ViewBinding(final RigistActivity target, View source) {
    this.target = target;

    View view;
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'mFlTitle'", FrameLayout.class);
    // findRequiredView followed by castView yields both the typed field and a plain View to attach
    // the listener to; the message names the field and the method in case the id is missing.
    view = Utils.findRequiredView(source, R.id.txt_get_yzm, "field 'mTxtYzm' and method 'onViewClick'");
    target.mTxtYzm = Utils.castView(view, R.id.txt_get_yzm, "field 'mTxtYzm'", TextView.class);
    view7f0802bb = view;
    // DebouncingOnClickListener passes a click on to doClick, but drops a click that arrives right
    // after another, so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtYzm = Utils.findRequiredViewAsType(source, R.id.edt_yzm, "field 'mEdtYzm'", EditText.class);
    target.mEdtMm = Utils.findRequiredViewAsType(source, R.id.edt_mm, "field 'mEdtMm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_btn, "field 'mTxtBtn' and method 'onViewClick'");
    target.mTxtBtn = Utils.castView(view, R.id.txt_btn, "field 'mTxtBtn'", TextView.class);
    view7f0802ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RigistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlTitle = null;
    target.mTxtYzm = null;
    target.mEdtPhone = null;
    target.mEdtYzm = null;
    target.mEdtMm = null;
    target.mTxtBtn = null;

    // Detaching the listeners releases the anonymous listeners, which hold the final target, so
    // the views no longer reference the activity after unbind.
    view7f0802bb.setOnClickListener(null);
    view7f0802bb = null;
    view7f0802ae.setOnClickListener(null);
    view7f0802ae = null;
  }
}
