/*
 * Binds MainActivity's bottom-bar views from a root view, connects the three bar layouts to
 * onViewClick, and undoes all of this in unbind. Each layout is looked up once, cast into its
 * field and kept in a private field so its click listener can be cleared later. The text and image
 * views are found and cast in one step.
 */
package com.selrelix.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View lineClickView;
  private View clientClickView;
  private View taskClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, and the description given
    // here goes into that error message.
    view = Utils.findRequiredView(source, R.id.ll_homebar_line, "field 'mLayoutOnLine' and method 'onViewClick'");
    target.mLayoutOnLine = Utils.castView(view, R.id.ll_homebar_line, "field 'mLayoutOnLine'", LinearLayout.class);
    lineClickView = view;
    // DebouncingOnClickListener ignores a repeat click until the pending one has been handled, so
    // rapid taps call onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTxtOnline = Utils.findRequiredViewAsType(source, R.id.tv_homebar_line, "field 'mTxtOnline'", TextView.class);
    target.mIvOnline = Utils.findRequiredViewAsType(source, R.id.iv_homebar_line, "field 'mIvOnline'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_homebar_client, "field 'mLayoutClient' and method 'onViewClick'");
    target.mLayoutClient = Utils.castView(view, R.id.ll_homebar_client, "field 'mLayoutClient'", LinearLayout.class);
    clientClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTxtClent = Utils.findRequiredViewAsType(source, R.id.tv_homebar_client, "field 'mTxtClent'", TextView.class);
    target.mIvClient = Utils.findRequiredViewAsType(source, R.id.iv_homebar_client, "field 'mIvClient'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_homebar_task, "field 'mLayoutTask' and method 'onViewClick'");
    target.mLayoutTask = Utils.castView(view, R.id.ll_homebar_task, "field 'mLayoutTask'", LinearLayout.class);
    taskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTxtTask = Utils.findRequiredViewAsType(source, R.id.tv_homebar_task, "field 'mTxtTask'", TextView.class);
    target.mIvTask = Utils.findRequiredViewAsType(source, R.id.iv_homebar_task, "field 'mIvTask'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutOnLine = null;
    target.mTxtOnline = null;
    target.mIvOnline = null;
    target.mLayoutClient = null;
    target.mTxtClent = null;
    target.mIvClient = null;
    target.mLayoutTask = null;
    target.mTxtTask = null;
    target.mIvTask = null;

    // Clears the listeners on the kept layouts so they no longer reference the activity through
    // their anonymous classes.
    lineClickView.setOnClickListener(null);
    lineClickView = null;
    clientClickView.setOnClickListener(null);
    clientClickView = null;
    taskClickView.setOnClickListener(null);
    taskClickView = null;
  }
}
