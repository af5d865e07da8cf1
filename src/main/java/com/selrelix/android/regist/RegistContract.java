/*
 * Defines paired View and Presenter interfaces for registration: the presenter methods take
 * request values as strings, and the view methods receive the result beans.
 */
package com.selrelix.android.regist;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;
import com.selrelix.base.bean.SendMsgResBean;
import com.selrelix.base.bean.res.RegistSuccess;

public interface RegistContract {
    interface View extends IBaseView {
        void rigistSuccess(RegistSuccess resultBean);

        void setYzmSuccess(SendMsgResBean resultBean);

    }

    interface Presenter extends BasePresenter {
        /**
         * The interface declares every argument as a plain String, so it does not enforce any
         * format or non-null rule.
         */
        void rigist(String mobile, String pwd, String code, String source, String YQmobile);

        void sendYzm(String mobile);

    }
}
