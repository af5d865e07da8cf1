package com.selrelix.android.waterorder;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;

/**
 * Pairs an empty View type and an empty Presenter type for the order screen; each only extends its
 * base interface.
 */
public interface WaterOrderContract {
    interface View extends IBaseView {

    }

    interface Presenter extends BasePresenter {

    }
}
