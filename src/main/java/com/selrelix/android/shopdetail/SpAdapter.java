/*
 * Renders a list of option strings as single-choice buttons: the selected row gets a red
 * background and red text, the others a normal background and dark text. A tap records the row,
 * reports it through the callback set with setOnSelPostion, and redraws every row so only the new
 * choice stays highlighted.
 */
package com.selrelix.android.shopdetail;

import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrelix.android.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class SpAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    public GetClickPostion getClickPostion;

    /**
     * Starts at 0, so the first option is drawn as selected before any tap.
     */
    private int selPostion = 0;

    public SpAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(@NotNull BaseViewHolder helper, String s) {
        TextView textView = (TextView) helper.getView(R.id.txt_content);
        FrameLayout frameLayout = (FrameLayout) helper.getView(R.id.fl_click);
        textView.setText(s);
        // Captured at bind time and used both for the highlight and inside the click lambda.
        int position = helper.getLayoutPosition();
        frameLayout.setBackgroundResource(selPostion == position ? R.drawable.btn_click_sel_red:R.drawable.btn_normal);
        textView.setTextColor(ContextCompat.getColor(getContext(),selPostion ==position ?  R.color.color_E51C24 : R.color.color_212121));
       frameLayout.setOnClickListener(v -> {
            selPostion = position;
            Log.i("TAG", "convert: ==="+selPostion);
            // Called without a null check, so setOnSelPostion must run before the first tap.
            // Tapping row 2 while row 0 is selected sets selPostion to 2 and passes 2 here. The
            // rebind below then turns row 0 normal and row 2 red.
            getClickPostion.getPostion(selPostion);
            notifyDataSetChanged();
        });
    }

    public void setOnSelPostion(GetClickPostion getClickPostion){
        this.getClickPostion = getClickPostion;
    }

    public interface GetClickPostion {
        void getPostion(int postion);
    }
}
