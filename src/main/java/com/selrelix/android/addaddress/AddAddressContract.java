/*
 * Pairs the add-address screen with its presenter: the presenter's add sends the details and
 * reports back through the view's addSuccess.
 */
package com.selrelix.android.addaddress;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;

public interface AddAddressContract {

    interface View extends IBaseView {
        void addSuccess();
    }


    interface Presenter extends BasePresenter {
        /**
         * Order is uid, phone, name, address; all four are Strings, so a swapped call still
         * compiles.
         */
        void add(String uid, String phone, String name, String address);
    }

}
