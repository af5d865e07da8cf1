/*
 * Connects ShopDetailActivity's view fields and click handling to its inflated layout. The
 * constructor looks up twenty-one views by resource id and stores each in the activity. For nine
 * of them it also attaches a debounced click listener that forwards to the activity's onViewClick.
 * unbind reverses this: it nulls the activity's view fields, detaches the nine listeners and drops
 * its own references, and it may run only once per binding.
 */
package com.selrelix.android.shopdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelix.android.R;
import com.youth.banner.Banner;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ShopDetailActivity target;

  /**
   * Each of the nine *View fields keeps a clickable view so that unbind can remove its listener
   * after the activity's own field has been nulled.
   */
  private View ivBackView;

  private View flBgView;

  private View ivCloseView;

  private View txtRemoveView;

  private View txtAddView;

  private View llLayoutView;

  private View txtMoreView;

  private View llClientView;

  private View txtBtnView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set when this
   * runs, or the required lookups fail.
   */
  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; an id missing under it makes Utils throw with the
   * quoted field description, so the layout must contain all twenty-one views.
   */
  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both locates the view and casts it to the given class, failing if the
    // view is of another type.
    target.mIvDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'mIvDetail'", ImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtNewPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'mTxtNewPrice'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Clickable views are fetched untyped first so the same View can be cast into the activity
    // field and also kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has run its re-enable
    // step, so a rapid double tap reaches onViewClick once; onViewClick receives the tapped view
    // and is shared by all nine views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTxtOldPrice = Utils.findRequiredViewAsType(source, R.id.txt_price_old, "field 'mTxtOldPrice'", TextView.class);
    target.mTxtSaleNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'mTxtSaleNum'", TextView.class);
    // The dialog background is itself clickable, so a tap on it reaches onViewClick in the same
    // way as the close icon.
    view = Utils.findRequiredView(source, R.id.dialog_bg, "field 'mFlbg' and method 'onViewClick'");
    target.mFlbg = Utils.castView(view, R.id.dialog_bg, "field 'mFlbg'", FrameLayout.class);
    flBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'mIvClose' and method 'onViewClick'");
    target.mIvClose = Utils.castView(view, R.id.dialog_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_remove_num, "field 'mTxtRemove' and method 'onViewClick'");
    target.mTxtRemove = Utils.castView(view, R.id.txt_remove_num, "field 'mTxtRemove'", TextView.class);
    txtRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_add_num, "field 'mTxtAdd' and method 'onViewClick'");
    target.mTxtAdd = Utils.castView(view, R.id.txt_add_num, "field 'mTxtAdd'", TextView.class);
    txtAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // mTxtNum and the three RecyclerViews are bound without any listener.
    target.mTxtNum = Utils.findRequiredViewAsType(source, R.id.txt_product_num, "field 'mTxtNum'", TextView.class);
    target.mRecyOne = Utils.findRequiredViewAsType(source, R.id.recy_one, "field 'mRecyOne'", RecyclerView.class);
    target.mRecyTwo = Utils.findRequiredViewAsType(source, R.id.recy_two, "field 'mRecyTwo'", RecyclerView.class);
    target.mRecyThree = Utils.findRequiredViewAsType(source, R.id.recy_three, "field 'mRecyThree'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_layout, "field 'mLayoutBg' and method 'onViewClick'");
    target.mLayoutBg = Utils.castView(view, R.id.ll_layout, "field 'mLayoutBg'", LinearLayout.class);
    llLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTxtPrice = Utils.findRequiredViewAsType(source, R.id.text_all_price, "field 'mTxtPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_sel_more, "field 'mTxtMore' and method 'onViewClick'");
    target.mTxtMore = Utils.castView(view, R.id.txt_sel_more, "field 'mTxtMore'", TextView.class);
    txtMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTxtSelVale = Utils.findRequiredViewAsType(source, R.id.txt_sel_value, "field 'mTxtSelVale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_client, "field 'mLayoutClient' and method 'onViewClick'");
    target.mLayoutClient = Utils.castView(view, R.id.ll_client, "field 'mLayoutClient'", LinearLayout.class);
    llClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tb, "field 'mTxtBtn' and method 'onViewClick'");
    target.mTxtBtn = Utils.castView(view, R.id.txt_tb, "field 'mTxtBtn'", TextView.class);
    txtBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailActivity target = this.target;
    // A null target means unbind already ran; a repeat call fails here instead of calling into the
    // cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps so that the binding no longer holds the activity.
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be collected while the activity
    // object is still alive.
    target.mIvDetail = null;
    target.mTxtTitle = null;
    target.mTxtNewPrice = null;
    target.banner = null;
    target.mIvBack = null;
    target.mTxtOldPrice = null;
    target.mTxtSaleNum = null;
    target.mFlbg = null;
    target.mIvClose = null;
    target.mTxtRemove = null;
    target.mTxtAdd = null;
    target.mTxtNum = null;
    target.mRecyOne = null;
    target.mRecyTwo = null;
    target.mRecyThree = null;
    target.mLayoutBg = null;
    target.mTxtPrice = null;
    target.mTxtMore = null;
    target.mTxtSelVale = null;
    target.mLayoutClient = null;
    target.mTxtBtn = null;

    // Each listener is an anonymous class capturing the final target, so it is removed from its
    // view; otherwise the views would keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flBgView.setOnClickListener(null);
    flBgView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    txtRemoveView.setOnClickListener(null);
    txtRemoveView = null;
    txtAddView.setOnClickListener(null);
    txtAddView = null;
    llLayoutView.setOnClickListener(null);
    llLayoutView = null;
    txtMoreView.setOnClickListener(null);
    txtMoreView = null;
    llClientView.setOnClickListener(null);
    llClientView = null;
    txtBtnView.setOnClickListener(null);
    txtBtnView = null;
  }
}
