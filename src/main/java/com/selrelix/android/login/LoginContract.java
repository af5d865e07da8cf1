/*
 * Defines the calls between the login screen and its presenter. The presenter takes
 * password-login, WeChat-login and WeChat-registration requests, and reports each success through
 * the matching View method, while failures go through IBaseView.
 */
package com.selrelix.android.login;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;
import com.selrelix.base.bean.res.LoginRes;
import com.selrelix.base.bean.res.RegistSuccess;
import com.selrelix.base.bean.res.ThirdLoginSuccess;

/**
 * 登录 View 层 和Presenter 层 接口
 */
public interface LoginContract {
    interface View extends IBaseView{
        void loginSuccess(LoginRes loginRes);

        void rigistSuccess(RegistSuccess registSuccess);

        void thirdLoginSuccess(ThirdLoginSuccess thirdLoginSuccess);
    }

    interface Presenter extends BasePresenter{
        void login(String name,String pwd);

        /**
         * The argument order differs between rigist and thirdLogin: rigist takes headerUrl before
         * nickName, while thirdLogin takes nickName first.
         */
        void rigist(String phone,String loginType,String openId,String headerUrl,String nickName);

        void thirdLogin(String loginType,String openId,String nickName,String headerUrl);
    }
}
