/*
 * Pairs the address-list screen with its presenter: the presenter's getAddressList(uid) fetches
 * the data and hands the list back through the view's method of the same name.
 */
package com.selrelix.android.address;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;
import com.selrelix.base.bean.res.AddressListBean;

import java.util.List;

public interface AddressContract {

    interface View extends IBaseView {
        /**
         * Called on the main thread with the data list taken from a successful reply.
         */
        void getAddressList(List<AddressListBean> dataList);
    }


    interface Presenter extends BasePresenter {
        void getAddressList(String uid);
    }

}
