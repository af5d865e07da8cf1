/*
 * Binds the fragment's list field from the given root view and clears it on unbind. Only the
 * two-argument constructor exists, so the caller must pass the inflated view. A second unbind
 * throws IllegalStateException because the target is already null.
 */
package com.selrelix.android.shoporder.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelix.android.R;

public class ShopOrderDetailFragment_ViewBinding implements Unbinder {
  private ShopOrderDetailFragment target;

  @UiThread
  public ShopOrderDetailFragment_ViewBinding(ShopOrderDetailFragment target, View source) {
    this.target = target;

    target.mRecyNormal = Utils.findRequiredViewAsType(source, R.id.recy_normal, "field 'mRecyNormal'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyNormal = null;
  }
}
