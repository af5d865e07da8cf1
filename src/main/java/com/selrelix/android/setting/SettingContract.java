/*
 * Declares empty presenter and view roles for settings, adding nothing to the base interfaces.
 */
package com.selrelix.android.setting;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;

public interface SettingContract {
    interface Presenter extends BasePresenter {
    }
    interface View extends IBaseView {
    }
}
