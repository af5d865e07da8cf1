package com.selrelix.android.shoporder;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;

/**
 * 商品订单 MVP管理接口
 */
public interface ShopOrderContract {
    /**
     * view层接口
     */
    interface View extends IBaseView {

    }

    /**
     * present层接口
     */
    interface Presenter extends BasePresenter {

    }
}
