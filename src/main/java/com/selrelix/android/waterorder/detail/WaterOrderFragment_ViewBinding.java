/*
 * Looks up the fragment's list and refresh layout by id inside the given view tree, stores them in
 * the fragment, and clears them on unbind. A missing id or a view of another type fails at lookup
 * with the field's name in the message. A second unbind throws because target is already null.
 */
package com.selrelix.android.waterorder.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelix.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaterOrderFragment_ViewBinding implements Unbinder {
  private WaterOrderFragment target;

  @UiThread
  public WaterOrderFragment_ViewBinding(WaterOrderFragment target, View source) {
    this.target = target;

    target.mRecyNormal = Utils.findRequiredViewAsType(source, R.id.recy_normal, "field 'mRecyNormal'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_normal, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyNormal = null;
    target.smartRefreshLayout = null;
  }
}
