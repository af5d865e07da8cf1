/*
 * Presenter for the order activity; it hands the view to BasePresenterImpl and adds no behaviour
 * of its own.
 */
package com.selrelix.android.waterorder;

import com.selrelix.base.base.BasePresenterImpl;

public class WaterOrderPresenter extends BasePresenterImpl<WaterOrderContract.View> implements WaterOrderContract.Presenter {
    public WaterOrderPresenter(WaterOrderContract.View view) {
        super(view);
    }

}
