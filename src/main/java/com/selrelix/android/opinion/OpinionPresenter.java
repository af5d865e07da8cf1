/*
 * Sends feedback to the server through RetrofitHelper on an IO thread and delivers the reply to
 * the view on the main thread. A progress indicator is shown before the call and dismissed on
 * completion or error. A result of "0" counts as success; any other result passes the server's
 * note to connError. The subscription is registered with mObserverManager from the base class.
 */
package com.selrelix.android.opinion;

import android.util.Log;

import com.selrelix.base.base.BasePresenterImpl;
import com.selrelix.base.bean.res.CommitAddress;
import com.selrelix.base.net.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class OpinionPresenter extends BasePresenterImpl<OpinionContract.View> implements OpinionContract.Presenter {
    public OpinionPresenter(OpinionContract.View view) {
        super(view);
    }

    @Override
    public void commit(String userId, String content) {
        mView.showProgress("");
        // The request runs on Schedulers.io(), and the callbacks run on the main thread because
        // they update views.
        mObserverManager.add(RetrofitHelper.getInstance().commitOpinion(userId, content, "", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CommitAddress>() {
                    @Override
                    public void onNext(CommitAddress commitAddress) {
                        // Only an exact "0" counts as success; a result such as "1" goes to
                        // connError with the server's result note.
                        if (commitAddress != null && commitAddress.getResult() != null && commitAddress.getResult().equals("0")) {
                            mView.commitSucess();
                        } else {
                            mView.connError(commitAddress.getResultNote());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Progress is dismissed here as well, because RxJava does not call
                        // onComplete after onError.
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
