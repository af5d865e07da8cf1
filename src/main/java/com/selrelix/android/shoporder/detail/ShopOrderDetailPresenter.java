/*
 * Detail presenter with no behaviour of its own, typed to the order screen's view contract and
 * passing it to the base.
 */
package com.selrelix.android.shoporder.detail;

import com.selrelix.android.shoporder.ShopOrderContract;
import com.selrelix.base.base.BasePresenterImpl;

/**
 * 商品订单详情 presenter
 */
public class ShopOrderDetailPresenter extends BasePresenterImpl<ShopOrderContract.View> implements ShopOrderContract.Presenter {
    public ShopOrderDetailPresenter(ShopOrderContract.View view) {
        super(view);
    }
}
