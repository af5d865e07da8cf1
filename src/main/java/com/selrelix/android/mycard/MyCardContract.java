/*
 * Pairs the card list screen with its presenter: the screen requests a page of a user's entries
 * through login and receives them through loginSuccess.
 */
package com.selrelix.android.mycard;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;
import com.selrelix.base.bean.MyCardBean;

import java.util.List;

public interface MyCardContract {
  interface Presenter extends BasePresenter {
    void login(String uid, String page);

  }

  interface View extends IBaseView {

    void loginSuccess( List<MyCardBean> myCardBeans);
  }

}
