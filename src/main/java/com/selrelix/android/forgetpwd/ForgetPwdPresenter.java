/*
 * Runs the two password-reset network calls for the screen. Each call shows progress, runs the
 * RetrofitHelper request on the io scheduler and delivers the result on the main thread. It
 * reports success only when the response result is "0", and otherwise passes the server note to
 * connError. Each subscription is added to the inherited mObserverManager. Progress is dismissed
 * in onComplete or onError, not in onNext.
 */
package com.selrelix.android.forgetpwd;

import android.util.Log;

import com.selrelix.base.base.BasePresenterImpl;
import com.selrelix.base.bean.SendMsgResBean;
import com.selrelix.base.bean.res.ForgetSuccess;
import com.selrelix.base.net.RetrofitHelper;
import com.selrelix.base.utils.AESUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ForgetPwdPresenter extends BasePresenterImpl<ForgetPwdContract.View> implements ForgetPwdContract.Presenter {

    public ForgetPwdPresenter(ForgetPwdContract.View view) {
        super(view);
    }

    @Override
    public void sendYzm(String mobile) {
        mView.showProgress("");
        // sendSms receives the number as given, plus an AESUtil-encrypted fixed literal as its
        // second argument.
        mObserverManager.add(RetrofitHelper.getInstance().sendSms(mobile, AESUtil.encrypt("phone"))
                .subscribeOn((Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SendMsgResBean>() {

                    @Override
                    public void onNext(SendMsgResBean sendMsgResBean) {
                        // A null body, a null result or any code other than "0" counts as failure.
                        if (sendMsgResBean != null && sendMsgResBean.getResult() != null && sendMsgResBean.getResult().equals("0")) {
                            mView.setYzmSuccess(sendMsgResBean);
                        } else {
                            // Progress stays visible here. It is cleared when onComplete follows
                            // this emission.
                            mView.connError(sendMsgResBean.getResultNote());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete are mutually exclusive, so progress is dismissed
                        // exactly once per request.
                        mView.dismissProgress();
                        mView.connError("系统异常");
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissProgress();
                    }

                }));
    }

    @Override
    public void getPwd(String mobile, String newPwd, String srvCode) {
        mView.showProgress("");
        // Arguments pass through in the order mobile, new password, code, with no encryption
        // applied here.
        mObserverManager.add(RetrofitHelper.getInstance().forgetPwd(mobile, newPwd, srvCode)
                .subscribeOn((Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ForgetSuccess>() {
                    @Override
                    public void onNext(ForgetSuccess forgetSuccess) {
                        // Only result "0" counts as a successful reset. The view then shows the
                        // note and closes.
                        if (forgetSuccess != null && forgetSuccess.getResult() != null && forgetSuccess.getResult().equals("0")) {
                            mView.getPwdSucess(forgetSuccess);
                        } else {
                            mView.connError(forgetSuccess.getResultNote());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures show a generic message, and the exception
                        // text goes only to the log.
                        mView.dismissProgress();
                        mView.connError("系统异常");
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissProgress();
                    }

                }));
    }
}
