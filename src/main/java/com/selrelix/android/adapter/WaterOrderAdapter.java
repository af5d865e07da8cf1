/*
 * List adapter over untyped items whose convert does nothing, so each row shows the given layout
 * exactly as inflated, with no item data bound to it.
 */
package com.selrelix.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WaterOrderAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * The layout id and list are passed straight to BaseQuickAdapter.
     */
    public WaterOrderAdapter(int layoutResId, @Nullable List<Object> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Object item) {


    }
}
