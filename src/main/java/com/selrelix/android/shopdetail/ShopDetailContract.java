/*
 * Pairs the product-detail screen's view, which receives a loaded ProductDetailBean through
 * getDetailSuccess, with a presenter whose getDetail(id) starts that load.
 */
package com.selrelix.android.shopdetail;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;
import com.selrelix.base.base.ProductDetailBean;

/**
 * function  商品详情页面契约
 */
public interface ShopDetailContract {

    interface  View extends IBaseView {
        void getDetailSuccess(ProductDetailBean bean);

    }

    interface Presenter extends BasePresenter {
        void getDetail(String id);
    }


}
