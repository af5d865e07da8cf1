/*
 * Puts each string of the list into the txt_content view of its row; any row layout given to the
 * constructor must contain that id.
 */
package com.selrelix.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrelix.android.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 热销好货，每行一个文字。
 */
public class HomeHotListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeHotListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String s) {
        // The text is shown as it is, with no trimming or formatting.
        helper.setText(R.id.txt_content, s);
    }
}
