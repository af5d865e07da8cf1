/*
 * Defines the search screen's presenter calls, for a station list and a product search, and the
 * matching view callbacks for a successful reply.
 */
package com.selrelix.android.search;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;
import com.selrelix.base.bean.res.OilList;
import com.selrelix.base.bean.res.SearchShopBean;

public interface SearchContract {
    interface Presenter extends BasePresenter {
        /**
         * All arguments, paging and location included, are passed as strings.
         */
        void getJyz(String mchShtelno, String lng, String lat, String city, String pageNo, String pageSize,
                    String goodsId, String orderBy, String uid);

        void searchShop(String goodsName, String lng, String lat);
    }

    interface View extends IBaseView {
        void getJyzSuccess(OilList shopBean);

        void searchShopSuccess(SearchShopBean bean);
    }
}
