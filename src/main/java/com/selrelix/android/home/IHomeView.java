/*
 * Defines the contract between the home screen and its presenter. The Presenter methods start
 * requests, and each View method receives one successful response. Error and progress calls come
 * from IBaseView, the parent type of View.
 */
package com.selrelix.android.home;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;
import com.selrelix.base.bean.res.BannerList;
import com.selrelix.base.bean.res.GetCardDate;
import com.selrelix.base.bean.res.GoUsed;
import com.selrelix.base.bean.res.MsgListBean;
import com.selrelix.base.bean.res.OilList;

public interface IHomeView {

    interface View extends IBaseView {
        void getBannerListSuccess(BannerList bannerList);

        void getMsgSuccess(MsgListBean bean);

        void getJyzSuccess(OilList oilList);

        /**
         * Receives back the tag and card number that were passed to scanDate.
         */
        void scanDateSuccess(GetCardDate getCardDate, String tag, String cardNum);

        void goUseSuccess(GoUsed goUsed);
    }

    interface Presenter extends BasePresenter {
        void getBannerList();

        void getMsgList(String type);

        void getJyz(String page, String rows, String tag, String city, String province, String county, String xh, String srod, String longitude);

        void scanDate(String tag,String cardNum);

        /**
         * The implementation receives these two values as tag and cardNum.
         */
        void goUse(String cardTag,String real);
    }
}
