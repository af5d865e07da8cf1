/*
 * Contract pairing the shop screen's view and presenter; neither adds anything to its base.
 */
package com.selrelix.android.shop;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;

public interface IShopView {
    interface View extends IBaseView {
    }
    interface Presenter extends BasePresenter {
    }
}
