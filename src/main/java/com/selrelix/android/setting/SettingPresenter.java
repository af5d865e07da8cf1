/*
 * Registers with the view's lifecycle through BasePresenterImpl, so its request holder is cleared
 * when the settings view is destroyed.
 */
package com.selrelix.android.setting;

import com.selrelix.base.base.BasePresenterImpl;

/**
 * The settings screen makes no server calls; this only names its presenter type.
 */
public class SettingPresenter extends BasePresenterImpl<SettingContract.View> implements SettingContract.Presenter {

    public SettingPresenter(SettingContract.View view) {
        super(view);
    }
}
