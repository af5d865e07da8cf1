/*
 * Binds the home screen's views onto a HomeFragment and routes clicks on nine of them to its
 * onViewClick, then undoes all of it. The constructor looks each view up by id in the source view
 * hierarchy and writes it into the fragment's fields. Nine of those views also get a debounced
 * click listener, and the binding keeps its own reference to each of them. unbind() must be called
 * at most once after construction: it nulls the fragment's view fields, detaches the nine
 * listeners and drops every reference the binding holds.
 */
package com.selrelix.android.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelix.android.R;
import com.selrelix.base.widget.NestScrollRecyc;
import com.selrelix.base.widget.marqueeview.MarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Holds the one fragment it was built for; each instance binds exactly one fragment to one view
 * tree.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind, so it also marks whether the bindings
   * are still live.
   */
  private HomeFragment target;

  /**
   * This field and the eight like it keep the clickable views so unbind can remove their listeners
   * after the fragment's own fields have already been nulled.
   */
  private View view921;

  private View view633;

  private View view867;

  private View view15;

  private View view916;

  private View view24;

  private View view1124;

  private View view1015;

  private View view1241;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted text is what appears in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_home, "field 'marqueeView'", MarqueeView.class);
    target.mRecyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'mRecyList'", NestScrollRecyc.class);
    target.mRecyTipSel = Utils.findRequiredViewAsType(source, R.id.recy_sel, "field 'mRecyTipSel'", RecyclerView.class);
    // Clickable views are found and cast in two steps so the uncast View can be kept for its
    // listener, and the message names both the field and the method for a clearer failure.
    view = Utils.findRequiredView(source, R.id.ll_table_one, "field 'mLayoutTableOne' and method 'onViewClick'");
    target.mLayoutTableOne = Utils.castView(view, R.id.ll_table_one, "field 'mLayoutTableOne'", LinearLayout.class);
    view921 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same onViewClick, so the clicked view passed as v is the
        // only way the fragment can tell them apart.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_table_two, "field 'mLayoutTableTwo' and method 'onViewClick'");
    target.mLayoutTableTwo = Utils.castView(view, R.id.ll_table_two, "field 'mLayoutTableTwo'", LinearLayout.class);
    view633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_table_three, "field 'mLayoutTableThree' and method 'onViewClick'");
    target.mLayoutTableThree = Utils.castView(view, R.id.ll_table_three, "field 'mLayoutTableThree'", LinearLayout.class);
    view867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mLayoutSearch' and method 'onViewClick'");
    target.mLayoutSearch = Utils.castView(view, R.id.ll_search, "field 'mLayoutSearch'", LinearLayout.class);
    view15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The refresh layout and the three text views below are bound without listeners, so unbind
    // only has to null their fields.
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_home, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_home_scan, "field 'mLayoutScan' and method 'onViewClick'");
    target.mLayoutScan = Utils.castView(view, R.id.ll_home_scan, "field 'mLayoutScan'", LinearLayout.class);
    view916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTxtTabel1 = Utils.findRequiredViewAsType(source, R.id.txt_table_1, "field 'mTxtTabel1'", TextView.class);
    target.mTxtTabel2 = Utils.findRequiredViewAsType(source, R.id.txt_table_2, "field 'mTxtTabel2'", TextView.class);
    target.mTxtTabel3 = Utils.findRequiredViewAsType(source, R.id.txt_table_3, "field 'mTxtTabel3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_kdcx, "field 'mLayoutKdcx' and method 'onViewClick'");
    target.mLayoutKdcx = Utils.castView(view, R.id.ll_kdcx, "field 'mLayoutKdcx'", LinearLayout.class);
    view24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clxx, "field 'mLayoutClxx' and method 'onViewClick'");
    target.mLayoutClxx = Utils.castView(view, R.id.ll_clxx, "field 'mLayoutClxx'", LinearLayout.class);
    view1124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jzkf, "field 'mLayoutJzkf' and method 'onViewClick'");
    target.mLayoutJzkf = Utils.castView(view, R.id.ll_jzkf, "field 'mLayoutJzkf'", LinearLayout.class);
    view1015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wzcx, "field 'mLayoutWzcx' and method 'onViewClick'");
    target.mLayoutWzcx = Utils.castView(view, R.id.ll_wzcx, "field 'mLayoutWzcx'", LinearLayout.class);
    view1241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Calling this twice throws; the CallSuper annotation requires any subclass override to call
   * this method too.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Catches a second unbind, or one on a binding that was never completed, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so if any of them fails, a repeated call still reports
    // that the bindings are already cleared.
    this.target = null;

    target.banner = null;
    target.marqueeView = null;
    target.mRecyList = null;
    target.mRecyTipSel = null;
    target.mLayoutTableOne = null;
    target.mLayoutTableTwo = null;
    target.mLayoutTableThree = null;
    target.mLayoutSearch = null;
    target.mSmartRefresh = null;
    target.mLayoutScan = null;
    target.mTxtTabel1 = null;
    target.mTxtTabel2 = null;
    target.mTxtTabel3 = null;
    target.mLayoutKdcx = null;
    target.mLayoutClxx = null;
    target.mLayoutJzkf = null;
    target.mLayoutWzcx = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable after unbind.
    view921.setOnClickListener(null);
    view921 = null;
    view633.setOnClickListener(null);
    view633 = null;
    view867.setOnClickListener(null);
    view867 = null;
    view15.setOnClickListener(null);
    view15 = null;
    view916.setOnClickListener(null);
    view916 = null;
    view24.setOnClickListener(null);
    view24 = null;
    view1124.setOnClickListener(null);
    view1124 = null;
    view1015.setOnClickListener(null);
    view1015 = null;
    view1241.setOnClickListener(null);
    view1241 = null;
  }
}
