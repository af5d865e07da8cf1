/*
 * Empty view and presenter contracts for the order detail screen; they add nothing to the base
 * interfaces.
 */
package com.selrelix.android.shoporder.detail;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;

public interface IShopOrderDetailView {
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
