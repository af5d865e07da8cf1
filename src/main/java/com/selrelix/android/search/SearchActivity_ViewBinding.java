/*
 * Binds the search screen's views from its layout into the SearchActivity fields and wires its
 * clickable views to onViewClick. The constructor looks up each required view by id and casts it
 * to the field's type. It keeps the two clickable views in its own fields so that unbind can
 * detach their listeners. Unbind clears the activity's fields and those listeners, and a second
 * unbind is refused.
 */
package com.selrelix.android.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrelix.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View txtSearchView;

  private View ivBackView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no root given, the search starts from the activity window's decor view, so every id in
    // the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has the wrong type.
    target.mRecyView = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'mRecyView'", RecyclerView.class);
    target.mSmart = Utils.findRequiredViewAsType(source, R.id.const_list, "field 'mSmart'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'mTxtSearch' and method 'onViewClick'");
    target.mTxtSearch = Utils.castView(view, R.id.txt_search, "field 'mTxtSearch'", TextView.class);
    // The view is kept here only so that unbind can remove its click listener later.
    txtSearchView = view;
    // The debouncing listener filters rapid repeat clicks before it calls onViewClick. The search
    // text and the back icon share this one handler, which tells them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyView = null;
    target.mSmart = null;
    target.mTxtSearch = null;
    target.mIvBack = null;
    target.mEdtContent = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    txtSearchView.setOnClickListener(null);
    txtSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
