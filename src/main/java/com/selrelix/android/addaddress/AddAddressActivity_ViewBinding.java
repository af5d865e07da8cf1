/*
 * Connects AddAddressActivity's annotated view fields to views in a layout and later clears them.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one searches any given root. Each lookup throws if the id is absent or the view has the wrong
 * type. unbind nulls the fields so the activity stops holding the views.
 */
package com.selrelix.android.addaddress;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelix.android.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    // The quoted name appears in the error thrown when R.id.include_title is missing or is not a
    // FrameLayout.
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'mFlTitle'", FrameLayout.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtTel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'mEdtTel'", EditText.class);
    target.mEdtPlace = Utils.findRequiredViewAsType(source, R.id.edt_place, "field 'mEdtPlace'", EditText.class);
    target.mTxtBtn = Utils.findRequiredViewAsType(source, R.id.ic_btn, "field 'mTxtBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlTitle = null;
    target.mEdtName = null;
    target.mEdtTel = null;
    target.mEdtPlace = null;
    target.mTxtBtn = null;
  }
}
