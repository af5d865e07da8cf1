/*
 * Pairs the reset screen's callbacks with its presenter's two requests. A successful sendYzm
 * reaches setYzmSuccess, a successful getPwd reaches getPwdSucess, and failures go through the
 * base view's connError.
 */
package com.selrelix.android.forgetpwd;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;
import com.selrelix.base.bean.SendMsgResBean;
import com.selrelix.base.bean.res.ForgetSuccess;

public interface ForgetPwdContract {

    interface View extends IBaseView{

        void setYzmSuccess(SendMsgResBean sendMsgResBean);

        void getPwdSucess(ForgetSuccess forgetSuccess);

    }

    interface Presenter extends BasePresenter{

        //发送验证码
        void sendYzm(String mobile);

        //重置密码
        void getPwd(String mobile, String newPwd, String srvCode);
    }

}
