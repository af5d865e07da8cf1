/*
 * Grid adapter for OilDetail2 entries, each shown by getOilName, with one highlighted item at
 * selPostion. A click stores the bound position, rebinds all rows to move the highlight, and hands
 * the whole entry to the listener, which the activity uses to refill the gun grid. Unlike
 * QhAdapter, it reports nothing while binding.
 */
package com.selrelix.android.gowater;

import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrelix.android.R;
import com.selrelix.base.bean.res.OilDetail2;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class YhAdapter extends BaseQuickAdapter<OilDetail2, BaseViewHolder> {
    public OnItemClick onItemClick;
    private int selPostion = 0;

    public YhAdapter(int layoutResId, @Nullable List<OilDetail2> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, OilDetail2 oilDetail2) {
        TextView textViewContent = baseViewHolder.getView(R.id.txt_content);
        textViewContent.setText(oilDetail2.getOilName());
        int position = baseViewHolder.getLayoutPosition();
        textViewContent.setBackgroundResource(selPostion == position ? R.drawable.btn_click_sel_red : R.drawable.btn_normal);
        textViewContent.setTextColor(ContextCompat.getColor(getContext(), selPostion == position ? R.color.color_E51C24 : R.color.color_212121));
        textViewContent.setOnClickListener(v -> {
            selPostion = position;
            Log.i("TAG", "convert: ===" + selPostion);
            notifyDataSetChanged();
            // The listener runs after notifyDataSetChanged is requested, so it sees the new
            // selection already stored.
            onItemClick.onSelPostion(selPostion, oilDetail2);
        });

    }

    public void setOnItemClickPostion(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Does not rebind; getOilListSuccess calls it before setNewInstance so the new rows bind with
     * this highlight.
     */
    public void setSelPostion(int selPostion) {
        this.selPostion = selPostion;
    }

    public interface OnItemClick {
        void onSelPostion(int postion, OilDetail2 oilDetail2);
    }
}
