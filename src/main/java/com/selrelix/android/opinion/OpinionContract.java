/*
 * Pairs the feedback screen's success callback with the presenter's single commit call, which
 * takes a user id and the feedback text.
 */
package com.selrelix.android.opinion;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;

public interface OpinionContract {
    interface View extends IBaseView {
        void commitSucess();
    }

    interface Presenter extends BasePresenter {
        void commit(String userId, String content);

    }
}
