/*
 * Pairs the profile screen's presenter operations (upload an avatar file, save uid, icon and
 * nickname) with the view callbacks that report their successes.
 */
package com.selrelix.android.myinfo;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;
import com.selrelix.base.bean.res.UpdateUserInfoSuccess;

public interface MyInfoContract {
    interface Presenter extends BasePresenter {

        void upload(String resultUri);


        void commit(String uid,String userIcon,String nickName);
    }

    interface View extends IBaseView {
        void uploadSuccess(String userimage);

        void commitSucess(UpdateUserInfoSuccess updateUserInfoSuccess);
    }
}
