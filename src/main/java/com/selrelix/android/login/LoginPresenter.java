/*
 * Carries out the three login requests through RetrofitHelper, subscribing on the io scheduler and
 * observing on the main thread. Each request first shows progress. A response whose result equals
 * "0" goes to the matching View callback, and any other response's resultNote goes to connError.
 * Progress is dismissed in onComplete or onError, and each subscription is added to
 * mObserverManager; mView and mObserverManager both come from BasePresenterImpl.
 */
package com.selrelix.android.login;

import android.util.Log;

import com.selrelix.base.base.BasePresenterImpl;
import com.selrelix.base.bean.res.LoginRes;
import com.selrelix.base.bean.res.RegistSuccess;
import com.selrelix.base.bean.res.ThirdLoginSuccess;
import com.selrelix.base.net.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.View mView) {
        // The view is handed to BasePresenterImpl, which exposes it as mView to all three
        // requests.
        super(mView);
    }

    @Override
    public void login(String phone, String pwd) {
        // Progress shows before subscribing and is hidden only by the terminal callbacks, not in
        // onNext.
        mView.showProgress("");
        mObserverManager.add(RetrofitHelper.getInstance().login(phone, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<LoginRes>() {
                    @Override
                    public void onNext(LoginRes t) {
                        // Only the result string "0" means success. For example, a result of "1"
                        // shows that response's resultNote through connError.
                        if (null != t && null != t.getResult() && t.getResult().equals("0")) {
                            mView.loginSuccess(t);
                        } else {
                            mView.connError(t.getResultNote());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is dismissed before the error toast, and the throwable's
                        // message is only logged.
                        mView.dismissProgress();
                        mView.connError("系统异常");
                        Log.i("TAG", "onError: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissProgress();
                    }
                }));
    }

    @Override
    public void rigist(String mobile, String type, String openId, String imgUrl, String nickname) {
        mView.showProgress("");
        // The second argument is always an empty string. The type, open id, image URL and nickname
        // come straight from the activity's WeChat data.
        mObserverManager.add(RetrofitHelper.getInstance().thirdRegist(mobile,"",type,openId,imgUrl,nickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RegistSuccess>() {
                    @Override
                    public void onNext(RegistSuccess t) {
                        if (null != t && null != t.getResult() && t.getResult().equals("0")) {
                            mView.rigistSuccess(t);
                        } else {
                            mView.connError(t.getResultNote());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgress();
                        mView.connError("系统异常");
                        Log.i("TAG", "onError: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissProgress();
                    }
                }));
    }

    @Override
    public void thirdLogin(String type, String openId, String nickname, String imgUrl) {
        mView.showProgress("");
        // The arguments pass through in the order the service call expects, with nickname before
        // the image URL.
        mObserverManager.add(RetrofitHelper.getInstance().thirdLogin(type,openId,nickname,imgUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ThirdLoginSuccess>() {
                    @Override
                    public void onNext(ThirdLoginSuccess t) {
                        if (null != t && null != t.getResult() && t.getResult().equals("0")) {
                            // The whole response is passed on, and the view decides from its bind
                            // flag whether registration is still needed.
                            mView.thirdLoginSuccess(t);
                        } else {
                            mView.connError(t.getResultNote());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgress();
                        mView.connError("系统异常");
                        Log.i("TAG", "onError: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissProgress();
                    }
                }));
    }

}
