/*
 * Presenter for the shop container; it only passes its view to BasePresenterImpl.
 */
package com.selrelix.android.shop;

import com.selrelix.base.base.BasePresenterImpl;

public class ShopPresenter extends BasePresenterImpl<IShopView.View> implements IShopView.Presenter {
    public ShopPresenter(IShopView.View view) {
        super(view);
    }
}
