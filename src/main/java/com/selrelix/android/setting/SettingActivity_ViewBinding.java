/*
 * Binds the settings screen's views from its layout into the SettingActivity fields and routes its
 * four clickable entries to onViewClick. The constructor looks up each view by id and casts it to
 * its field's type, failing with an exception if an id is missing or a type doesn't match. The
 * title container and the cache-size label are bound as plain fields. The exit text and the three
 * item frames also get a debouncing click listener, and each of those views is stored here. Unbind
 * clears the activity's six fields and removes the four listeners, and a second unbind throws.
 */
package com.selrelix.android.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelix.android.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View txtExitView;

  private View flItemOneView;

  private View flItemThreeView;

  private View flItemFourView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, the activity's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'mFlTitle'", FrameLayout.class);
    target.mTxtNum = Utils.findRequiredViewAsType(source, R.id.txt_cache_num, "field 'mTxtNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_exit, "field 'mTxtExit' and method 'onViewClick'");
    target.mTxtExit = Utils.castView(view, R.id.txt_exit, "field 'mTxtExit'", TextView.class);
    // Each clickable view is kept in its own field because unbind needs it to remove the listener.
    txtExitView = view;
    // All four listeners call the same onViewClick, and SettingActivity tells them apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_item_one, "field 'mFlOne' and method 'onViewClick'");
    target.mFlOne = Utils.castView(view, R.id.fl_item_one, "field 'mFlOne'", FrameLayout.class);
    flItemOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_item_three, "field 'mFlThree' and method 'onViewClick'");
    target.mFlThree = Utils.castView(view, R.id.fl_item_three, "field 'mFlThree'", FrameLayout.class);
    flItemThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_item_four, "field 'mFlFour' and method 'onViewClick'");
    target.mFlFour = Utils.castView(view, R.id.fl_item_four, "field 'mFlFour'", FrameLayout.class);
    flItemFourView = view;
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
    SettingActivity target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlTitle = null;
    target.mTxtNum = null;
    target.mTxtExit = null;
    target.mFlOne = null;
    target.mFlThree = null;
    target.mFlFour = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    txtExitView.setOnClickListener(null);
    txtExitView = null;
    flItemOneView.setOnClickListener(null);
    flItemOneView = null;
    flItemThreeView.setOnClickListener(null);
    flItemThreeView = null;
    flItemFourView.setOnClickListener(null);
    flItemFourView = null;
  }
}
