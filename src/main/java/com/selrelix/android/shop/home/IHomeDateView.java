/*
 * Contract between the home shop page and its presenter: searchShop requests one page by keyword,
 * with the page size and page passed as strings, and searchShopSuccess delivers the result.
 */
package com.selrelix.android.shop.home;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;
import com.selrelix.base.bean.res.SearchShopBean;

public interface IHomeDateView {
    interface View extends IBaseView {
        void searchShopSuccess(SearchShopBean searchShopBean);
    }
    interface Presenter extends BasePresenter {
        void searchShop(String keyword, String pageSize, String page);
    }

}
