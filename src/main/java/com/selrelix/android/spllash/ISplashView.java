/*
 * Contract for the splash screen: the presenter's getVersion takes the installed version code, and
 * the view receives either the version result or the error callback.
 */
package com.selrelix.android.spllash;

import com.selrelix.base.base.BasePresenter;
import com.selrelix.base.base.IBaseView;
import com.selrelix.base.bean.VersionBean;

/**
 * 启动页 MVP管理接口
 */
public interface ISplashView {
    /**
     * view层接口
     */
    interface View extends IBaseView {
        void getVersion(VersionBean versionBean);
        void getVersionError();
    }

    /**
     * present层接口
     */
    interface Presenter extends BasePresenter {
        void getVersion(int version);
    }
}
