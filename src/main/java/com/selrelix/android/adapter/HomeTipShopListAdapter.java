/*
 * Puts each category name into the txt_content view of its grid cell, using the cell layout the
 * caller passes to the constructor.
 */
package com.selrelix.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrelix.android.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 商城首页的分类格子，每格一个文字。
 */
public class HomeTipShopListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeTipShopListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String s) {
        // There is no selection state, so every cell looks the same.
        helper.setText(R.id.txt_content, s);
    }
}
