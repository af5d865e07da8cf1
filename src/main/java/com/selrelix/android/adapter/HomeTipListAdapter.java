/*
 * Colors the option whose layout position equals postion in color_2B89CF and all other options in
 * color_606060. The choice is made again on every bind, so a change shows only after rows are
 * rebound.
 */
package com.selrelix.android.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrelix.android.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 首页筛选面板的选项格子，postion 所在的格子高亮。
 */
public class HomeTipListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first option is highlighted before any choice is made.
     */
    private int postion = 0;

    public HomeTipListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String s) {
        helper.setText(R.id.txt_content, s);
        // Example: with postion 2, the third cell is colored color_2B89CF and every other cell
        // color_606060.
        helper.setTextColor(R.id.txt_content, ContextCompat.getColor(getContext(),
                helper.getLayoutPosition() == postion ? R.color.color_2B89CF : R.color.color_606060));
    }

    /**
     * Does not refresh the list. Call it before setting new data so the next bind uses it.
     */
    public void setPostion(int postion) {
        this.postion = postion;
    }
}
