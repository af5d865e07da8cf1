/*
 * Shows each function name in the txt_content view of its row. Rows carry no other data, so a
 * click handler must identify the entry by its position or by the string itself.
 */
package com.selrelix.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrelix.android.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * "我的"页的功能列表，每行一个名称。
 */
public class MyItemListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MyItemListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String s) {
        helper.setText(R.id.txt_content, s);
    }
}
