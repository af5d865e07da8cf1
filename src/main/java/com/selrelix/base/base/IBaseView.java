/*
 * The calls presenters use to drive a screen's progress dialog and to report request errors.
 */
package com.selrelix.base.base;

public interface IBaseView {

    void connError(String msg);

    void showProgress(String msg);

    void dismissProgress();
}
