/*
 * Attaches the fragment's recycler and refresh layout by finding them by id in the inflated view;
 * the lookup fails if either view is missing or has another type. unbind nulls both fields on the
 * fragment and drops its reference, and a second call throws IllegalStateException.
 */
package com.selrelix.android.shop.normal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrelix.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopNormalFragment_ViewBinding implements Unbinder {


    private ShopNormalFragment target;

    @UiThread
    public ShopNormalFragment_ViewBinding(ShopNormalFragment target, View source) {
        this.target = target;

        target.mRecyNormal = Utils.findRequiredViewAsType(source, R.id.recy_normal, "field 'mRecyNormal'", RecyclerView.class);
        target.mSmart = Utils.findRequiredViewAsType(source, R.id.smart_normal, "field 'mSmart'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopNormalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mRecyNormal = null;
        target.mSmart = null;
    }
}
