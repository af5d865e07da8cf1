/*
 * Binds MyCardBean records to rows showing the labelled card number, the points with a plus sign
 * in front, and the time.
 */
package com.selrelix.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrelix.android.R;
import com.selrelix.base.bean.MyCardBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 积分记录：卡号、积分、时间。
 */
public class MyCardAdapter extends BaseQuickAdapter<MyCardBean, BaseViewHolder> {

    public MyCardAdapter(int layoutResId, @Nullable List<MyCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MyCardBean item) {
        helper.setText(R.id.txt_card, "卡号：" + item.getCardId());
        // The plus sign is always added in front, so integral "20" shows as "+20".
        helper.setText(R.id.txt_integral, "+" + item.getIntegral());
        helper.setText(R.id.txt_time, item.getCreateTime());
    }
}
