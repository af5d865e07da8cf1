/*
 * Binds SearchShopDetailBean items to grid cells showing the cover image loaded through ImageUtil,
 * the title, the current price and the monthly sales.
 */
package com.selrelix.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrelix.android.R;
import com.selrelix.base.bean.res.SearchShopDetailBean;
import com.selrelix.base.utils.ImageUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 商品格子：封面、标题、现价、月销量。
 */
public class HomeGuessListAdapter extends BaseQuickAdapter<SearchShopDetailBean, BaseViewHolder> {

    public HomeGuessListAdapter(int layoutResId, @Nullable List<SearchShopDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SearchShopDetailBean item) {
        ImageUtil.load(getContext(), item.getCoverImage(), helper.getView(R.id.iv_icon));
        helper.setText(R.id.txt_title, item.getTitle());
        // The price is concatenated as it is, so nowMoney 12.5 shows "￥12.5"; if the getter
        // returns null, the cell shows "￥null".
        helper.setText(R.id.txt_price, "￥" + item.getNowMoney());
        // The count follows a fixed label, so sellerMonth 30 shows "月销量 30".
        helper.setText(R.id.txt_num, "月销量 " + item.getSellerMonth());
    }
}
