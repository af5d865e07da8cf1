/*
 * Binds each AddressListBean to a row of the layout given to the constructor, copying its name,
 * phone and address into three text views. BaseQuickAdapter calls convert each time a row is
 * bound.
 */
package com.selrelix.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrelix.android.R;
import com.selrelix.base.bean.res.AddressListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 收货地址：姓名、电话、地址。
 */
public class AddressAdapter extends BaseQuickAdapter<AddressListBean, BaseViewHolder> {

    public AddressAdapter(int layoutResId, @Nullable List<AddressListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AddressListBean item) {
        // All three texts are set on every bind, so a recycled row never keeps values from an
        // earlier item.
        helper.setText(R.id.txt_name, item.getName());
        helper.setText(R.id.txt_phone, item.getPhone());
        helper.setText(R.id.txt_address, item.getAddress());
    }
}
