/*
 * Grid adapter for the gun strings, with one highlighted item at selPostion. A click stores the
 * bound position, rebinds every row so the old highlight clears, then reports the choice. Binding
 * the highlighted row also reports its title through updataValue, which keeps the caller's value
 * in step when the data is swapped.
 */
package com.selrelix.android.gowater;

import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrelix.android.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class QhAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OnItemClick onItemClick;
    /**
     * Index into the current data; resetSelectionOutside pulls it back to 0 when a new list is too
     * short.
     */
    private int selPostion = 0;

    public QhAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, String title) {
        TextView textViewContent = baseViewHolder.getView(R.id.txt_content);
        textViewContent.setText(title);
        int position = baseViewHolder.getLayoutPosition();
        textViewContent.setBackgroundResource(selPostion == position ? R.drawable.btn_click_sel_red : R.drawable.btn_normal);
        textViewContent.setTextColor(ContextCompat.getColor(getContext(), selPostion == position ? R.color.color_E51C24 : R.color.color_212121));
        if (position == selPostion) {
            // The listener must be set before the first bind, because it is called here without a
            // check.
            onItemClick.updataValue(title);
        }
        textViewContent.setOnClickListener(v -> {
            selPostion = position;
            Log.i("TAG", "convert: ===" + selPostion);
            notifyDataSetChanged();
            onItemClick.onSelPostion(selPostion, title);
        });

    }

    public void setOnItemViewClickPostion(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * For example, selection 3 with size 2 becomes 0, and selection 1 with size 2 is kept; it does
     * not rebind, so call it before setNewInstance.
     */
    public void resetSelectionOutside(int size) {
        if (selPostion >= size)
            selPostion = 0;
    }

    public interface OnItemClick {
        void onSelPostion(int postion, String content);

        void updataValue(String content);
    }
}
