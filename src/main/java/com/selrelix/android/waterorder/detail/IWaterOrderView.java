/*
 * Contract for one order-list page: the presenter fetches a page by user, type code and page
 * number, all as strings, and the view receives the content as JSON.
 */
package com.selrelix.android.waterorder.detail;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;

public interface IWaterOrderView {
    interface View extends IBaseView {
        void getWaterOrderSuccess(String json);
    }

    interface Presenter extends BasePresenter {
        void getWaterOrder(String uid, String type, String pageSize, String pageNum);
    }
}
