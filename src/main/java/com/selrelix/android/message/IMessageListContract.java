/*
 * Pairs the message list screen with its presenter: the presenter fetches one page, given as a
 * string, and passes the result to the view.
 */
package com.selrelix.android.message;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;
import com.selrelix.base.bean.res.MsgListBean;

public interface IMessageListContract {
    interface View extends IBaseView{
            void getMsgSuccess(MsgListBean msgListBean);
    }

    interface Presenter extends BasePresenter{
        void getMsgList(String page);
    }
}
