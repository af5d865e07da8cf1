/*
 * Binds MyOrderListBean orders to rows showing the station name, the status text, the fuel grade
 * with the pump number, the amount paid and the order time.
 */
package com.selrelix.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrelix.android.R;
import com.selrelix.base.bean.res.MyOrderListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 加油订单：油站、油号/枪号、实付金额、下单时间、状态。
 */
public class MyOilOrderAdapter extends BaseQuickAdapter<MyOrderListBean, BaseViewHolder> {

    public MyOilOrderAdapter(int layoutResId, @Nullable List<MyOrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MyOrderListBean item) {
        helper.setText(R.id.txt_title, item.getGasName());
        helper.setText(R.id.txt_status, item.getOrderStatusName());
        // Example: oilNo "92" and gunNo "3" give "92#  3号枪", and the two spaces are part of the
        // format.
        helper.setText(R.id.txt_oil, item.getOilNo() + "#  " + item.getGunNo() + "号枪");
        // The amount is shown as it is, with no formatting to two decimals.
        helper.setText(R.id.txt_money, "￥" + item.getAmountPay());
        helper.setText(R.id.txt_time, item.getOrderTime());
    }
}
