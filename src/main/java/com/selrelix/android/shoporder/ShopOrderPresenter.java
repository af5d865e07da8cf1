/*
 * Presenter for the order screen; it adds no behaviour and only passes the view to the base
 * constructor.
 */
package com.selrelix.android.shoporder;

import com.selrelix.base.base.BasePresenterImpl;

/**
 * 商品订单 Presenter
 */
public class ShopOrderPresenter extends BasePresenterImpl<ShopOrderContract.View> implements ShopOrderContract.Presenter {
    public ShopOrderPresenter(ShopOrderContract.View view) {
        super(view);
    }
}
