/*
 * Runs the two registration requests through RetrofitHelper: sending an SMS code and creating an
 * account. Both follow the same pattern. They show progress, subscribe on an IO thread and observe
 * on the main thread. A result of "0" counts as success, and other results go to connError with
 * the server's note. Progress is dismissed on completion or on error. Each subscription is added
 * to mObserverManager from the base class, which keeps the disposables of this presenter's
 * requests.
 */
package com.selrelix.android.regist;

import android.util.Log;

import com.selrelix.base.base.BasePresenterImpl;
import com.selrelix.base.bean.SendMsgResBean;
import com.selrelix.base.bean.res.RegistSuccess;
import com.selrelix.base.net.RetrofitHelper;
import com.selrelix.base.utils.AESUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class RegistPresenter extends BasePresenterImpl<RegistContract.View> implements RegistContract.Presenter {


    public RegistPresenter(RegistContract.View view) {
        super(view);
    }

    @Override
    public void rigist(String mobile, String pwd, String code, String source, String YQmobile) {
        mView.showProgress("");
        // The five values are passed to the request unchanged and in the same order as this
        // method's parameters.
        mObserverManager.add(RetrofitHelper.getInstance().regist(mobile, pwd, code, source, YQmobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RegistSuccess>() {
                    @Override
                    public void onNext(RegistSuccess result) {
                        // For example, a result of "0" hands the whole bean to rigistSuccess so
                        // the view can show its note; any other code, such as "1", calls connError
                        // with getResultNote().
                        if (result != null && result.getResult() != null && result.getResult().equals("0")) {
                            mView.rigistSuccess(result);
                        } else {
                            mView.connError(result.getResultNote());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // onComplete never follows onError in RxJava, so progress must be
                        // dismissed here. The user sees a generic message, and the exception text
                        // goes only to the log.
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
    public void sendYzm(String mobile) {
        mView.showProgress("");
        // The second argument is always AESUtil.encrypt applied to the literal "phone"; only the
        // mobile number changes from call to call.
        mObserverManager.add(RetrofitHelper.getInstance().sendSms(mobile, AESUtil.encrypt("phone"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SendMsgResBean>() {
                    @Override
                    public void onNext(SendMsgResBean result) {
                        if (result != null && result.getResult() != null && result.getResult().equals("0")) {
                            // The view receives the whole bean and reads both the note and the
                            // code from it.
                            mView.setYzmSuccess(result);
                        } else {
                            mView.connError(result.getResultNote());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
