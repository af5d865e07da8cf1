/*
 * Connects GoWaterActivity's annotated fields and click method to its inflated layout. The
 * constructor looks up each required view by id, casts it into the activity's field, and hooks
 * fl_back and txt_base_btn to onViewClick. unbind reverses this by nulling the fields and
 * detaching both listeners.
 */
package com.selrelix.android.gowater;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelix.android.R;

public class GoWaterActivity_ViewBinding implements Unbinder {
  private GoWaterActivity target;

  /**
   * The two clickable views are kept only so that unbind can remove their listeners.
   */
  private View flBackView;

  private View txtBaseBtnView;

  @UiThread
  public GoWaterActivity_ViewBinding(GoWaterActivity target) {
    // Searches the activity's decor view, so the layout must already be set; each required lookup
    // throws when its id is missing or the view's type does not match.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoWaterActivity_ViewBinding(final GoWaterActivity target, View source) {
    this.target = target;

    View view;
    target.mrecyYh = Utils.findRequiredViewAsType(source, R.id.recy_list_yh, "field 'mrecyYh'", RecyclerView.class);
    target.mrecyqh = Utils.findRequiredViewAsType(source, R.id.recy_list_qh, "field 'mrecyqh'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'onViewClick'");
    target.mFlBack = Utils.castView(view, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
    flBackView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'mTxtLocation'", TextView.class);
    target.mTxtPrice = Utils.findRequiredViewAsType(source, R.id.txt_am_num, "field 'mTxtPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_base_btn, "field 'mTxtBtn' and method 'onViewClick'");
    target.mTxtBtn = Utils.castView(view, R.id.txt_base_btn, "field 'mTxtBtn'", TextView.class);
    txtBaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTxtNum = Utils.findRequiredViewAsType(source, R.id.txt_table_one, "field 'mTxtNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoWaterActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrecyYh = null;
    target.mrecyqh = null;
    target.mFlBack = null;
    target.mIvIcon = null;
    target.mTxtTitle = null;
    target.mTxtLocation = null;
    target.mTxtPrice = null;
    target.mTxtBtn = null;
    target.mTxtNum = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
    txtBaseBtnView.setOnClickListener(null);
    txtBaseBtnView = null;
  }
}
