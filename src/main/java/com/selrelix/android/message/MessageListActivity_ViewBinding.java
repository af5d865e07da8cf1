/*
 * Looks up the activity's three bound views by id in a given root view, stores them in the
 * activity's fields, and clears those fields on unbind. The one-argument constructor uses the
 * window's decor view as the root. A missing view or a view of the wrong type makes the lookup
 * fail at bind time.
 */
package com.selrelix.android.message;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelix.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    target.mRecyList = Utils.findRequiredViewAsType(source, R.id.recy_msg_list, "field 'mRecyList'", RecyclerView.class);
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'mFlTitle'", FrameLayout.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_list, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyList = null;
    target.mFlTitle = null;
    target.mSmartRefresh = null;
  }
}
