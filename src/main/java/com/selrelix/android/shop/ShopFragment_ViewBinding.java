/*
 * Connects ShopFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each id in the source view and fails at once if one is missing or of the
 * wrong type. Clicks on iv_msg and ll_search are routed to onViewClick through debouncing
 * listeners. unbind nulls every bound field and detaches both listeners; it may run once, and a
 * second call throws IllegalStateException.
 */
package com.selrelix.android.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selrelix.android.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for
   * mLayoutSearchView.
   */
  private View mIvMsgView;

  private View mLayoutSearchView;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.cyclope_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg' and method 'onViewClick'");
    target.mIvMsg = Utils.castView(view, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    mIvMsgView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap runs
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mLayoutSearch' and method 'onViewClick'");
    target.mLayoutSearch = Utils.castView(view, R.id.ll_search, "field 'mLayoutSearch'", LinearLayout.class);
    mLayoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a repeated unbind fail the check above.
    this.target = null;

    target.slidingTabLayout = null;
    target.mViewPager = null;
    target.mIvMsg = null;
    target.mLayoutSearch = null;

    mIvMsgView.setOnClickListener(null);
    mIvMsgView = null;
    mLayoutSearchView.setOnClickListener(null);
    mLayoutSearchView = null;
  }
}
