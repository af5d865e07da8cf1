/*
 * Binds MsgDetailListBean messages to rows showing the phone number, one sentence built from the
 * amount and the saving, and the creation time.
 */
package com.selrelix.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrelix.android.R;
import com.selrelix.base.bean.res.MsgDetailListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 系统消息：手机号、加油金额、节省金额、时间。
 */
public class MsgListAdapter extends BaseQuickAdapter<MsgDetailListBean, BaseViewHolder> {

    public MsgListAdapter(int layoutResId, @Nullable List<MsgDetailListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MsgDetailListBean item) {
        helper.setText(R.id.txt_phone, item.getPhone());
        // Example: money 200 and saveMoney 8.5 give "加油200元，节省8.5元".
        helper.setText(R.id.txt_money, "加油" + item.getMoney() + "元，节省" + item.getSaveMoney() + "元");
        helper.setText(R.id.txt_time, item.getCreateTime());
    }
}
