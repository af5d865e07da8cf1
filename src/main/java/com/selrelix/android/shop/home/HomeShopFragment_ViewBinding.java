/*
 * Binds HomeShopFragment's five view fields to their layout ids in the source view, failing at
 * once if an id is missing or has another type. unbind nulls those fields so the fragment no
 * longer holds the views; it may run once, and a second call throws IllegalStateException. No
 * click listeners are set here, so unlike ShopFragment's binding there is nothing else to release.
 */
package com.selrelix.android.shop.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelix.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeShopFragment_ViewBinding implements Unbinder {
  private HomeShopFragment target;

  @UiThread
  public HomeShopFragment_ViewBinding(HomeShopFragment target, View source) {
    this.target = target;

    target.mRecyTableTable = Utils.findRequiredViewAsType(source, R.id.recy_table_list, "field 'mRecyTableTable'", RecyclerView.class);
    target.mRecyHotGood = Utils.findRequiredViewAsType(source, R.id.recy_hot, "field 'mRecyHotGood'", RecyclerView.class);
    target.mRecyGuessLike = Utils.findRequiredViewAsType(source, R.id.recy_guess_like, "field 'mRecyGuessLike'", RecyclerView.class);
    target.mIvTest = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvTest'", ImageView.class);
    target.mSmart = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmart'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail the check above.
    this.target = null;

    target.mRecyTableTable = null;
    target.mRecyHotGood = null;
    target.mRecyGuessLike = null;
    target.mIvTest = null;
    target.mSmart = null;
  }
}
