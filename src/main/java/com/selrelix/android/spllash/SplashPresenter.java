/*
 * Asks the server for version info and returns the result to the splash view on the main thread.
 * The request runs on an io thread, and its disposable is added to mObserverManager from the base
 * class.
 */
package com.selrelix.android.spllash;

import android.util.Log;

import com.selrelix.base.base.BasePresenterImpl;
import com.selrelix.base.bean.VersionBean;
import com.selrelix.base.net.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SplashPresenter extends BasePresenterImpl<ISplashView.View> implements ISplashView.Presenter {
    public SplashPresenter(ISplashView.View view) {
        super(view);
    }

    @Override
    public void getVersion(int version) {
        // The int version code is sent as its decimal string; for example, 12 becomes "12".
        String versionS = version+"";
        Log.i("TAG", "getVersion: "+versionS);
        mObserverManager.add(RetrofitHelper.getInstance().getVersion(versionS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VersionBean>() {
                    @Override
                    public void onNext(VersionBean s) {
                        // A result string of "0" is the success case. Any other value goes through
                        // connError with the server's note and then the error callback, so the
                        // splash still moves on to the main screen.
                        if (s != null && s.getResult() != null && s.getResult().equals("0")) {
                            mView.getVersion(s);
                        } else {
                            mView.connError(s.getResultNote());
                            mView.getVersionError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure gets a generic message, then the same error
                        // callback, so the user still reaches the main screen.
                        mView.connError("系统异常");
                        mView.getVersionError();
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Only a completed stream dismisses progress; a stream that ends in an
                        // error never reaches onComplete.
                        mView.dismissProgress();
                    }
                }));
    }
}
