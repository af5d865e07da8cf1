/*
 * Contract between the shop search list and its presenter: the presenter runs searchShop with a
 * query, page size and page number, then reports the result through searchShopSuccess.
 */
package com.selrelix.android.shop.normal;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;
import com.selrelix.base.bean.res.SearchShopBean;

public interface IShopNormalDateView {
    interface View extends IBaseView {
        void searchShopSuccess(SearchShopBean productDetailBean);
    }

    interface Presenter extends BasePresenter {
        void searchShop(String q,String pageSize,String pageId);
    }
}
