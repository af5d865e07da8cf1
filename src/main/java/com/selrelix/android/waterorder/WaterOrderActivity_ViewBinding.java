/*
 * Looks up the activity's three bound views by id and stores them in its fields, then clears them
 * again on unbind. Each lookup throws, naming the field, if the layout lacks the id or the view
 * has another type.
 */
package com.selrelix.android.waterorder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selrelix.android.R;

public class WaterOrderActivity_ViewBinding implements Unbinder {
  private WaterOrderActivity target;

  @UiThread
  public WaterOrderActivity_ViewBinding(WaterOrderActivity target) {
    // With no root given, it searches the whole window from its decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterOrderActivity_ViewBinding(WaterOrderActivity target, View source) {
    this.target = target;

    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'mFlTitle'", FrameLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.cyclope_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterOrderActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlTitle = null;
    target.slidingTabLayout = null;
    target.mViewPager = null;
  }
}
