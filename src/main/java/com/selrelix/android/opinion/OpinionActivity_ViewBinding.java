/*
 * Binds OpinionActivity's three annotated view fields to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root. unbind works only once; a second call throws IllegalStateException.
 */
package com.selrelix.android.opinion;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelix.android.R;

public class OpinionActivity_ViewBinding implements Unbinder {
  private OpinionActivity target;

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'mFlTitle'", FrameLayout.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_conetnt, "field 'mEdtContent'", EditText.class);
    target.mTxtBtn = Utils.findRequiredViewAsType(source, R.id.ic_btn, "field 'mTxtBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlTitle = null;
    target.mEdtContent = null;
    target.mTxtBtn = null;
  }
}
