/*
 * Pairs the screen's three requests with their success callbacks: Presenter starts each call with
 * a user id, and View receives the parsed body only when the call succeeded, while errors go
 * through IBaseView.
 */
package com.selrelix.android.gowater;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;
import com.selrelix.base.bean.res.GetScordNumDate;
import com.selrelix.base.bean.res.OilCommitCodeBean;
import com.selrelix.base.bean.res.OilDetail1;

public interface GoWaterContract {


    interface View extends IBaseView {
        void getOilListSuccess(OilDetail1 oilDetail2);//获取当前加油站详情

        void getOilCodeSuccess(OilCommitCodeBean oilCommitCodeBean);

        void getScordNumSuccess(GetScordNumDate getScordNumDate);

    }


    interface Presenter extends BasePresenter {
        void getOilList(String id, String gasId);

        void getOilCode(String id);

        void getScardNum(String id);
    }
}
