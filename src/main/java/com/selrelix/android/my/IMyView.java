/*
 * Contract for the profile screen: the presenter loads user info and a score count for a user id,
 * and the view receives each result through its own callback.
 */
package com.selrelix.android.my;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;
import com.selrelix.base.bean.res.GetScordNumDate;
import com.selrelix.base.bean.res.GetUserInfoSuccess;

public interface IMyView {
    interface  View extends IBaseView{
        void getUserInfoSuccess(GetUserInfoSuccess getUserInfoSuccess);
        void getScordNumSuccess(GetScordNumDate getScordNumDate);
    }

    interface  Presenter extends BasePresenter{
        void getUserInfo(String uid);
        void getScardNum(String uid);
    }

}
