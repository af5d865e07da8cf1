/*
 * Runs the screen's three network calls and hands the answers to the view. Each call gets an
 * Observable from RetrofitHelper, subscribes on the io scheduler, delivers on the main thread and
 * adds the subscription to mObserverManager. A body whose result is "0" goes to the matching
 * success callback; any other body, or a thrown error, goes to connError. Only getScardNum shows a
 * progress indicator.
 */
package com.selrelix.android.gowater;

import android.util.Log;

import com.selrelix.base.base.BasePresenterImpl;
import com.selrelix.base.bean.res.GetScordNumDate;
import com.selrelix.base.bean.res.OilCommitCodeBean;
import com.selrelix.base.bean.res.OilDetail;
import com.selrelix.base.net.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Each request adds its subscription to the presenter's ObserverManager, disposed with the screen.
 */
public class GoWaterPresenter extends BasePresenterImpl<GoWaterContract.View> implements GoWaterContract.Presenter {

    public GoWaterPresenter(GoWaterContract.View view) {
        super(view);
    }


    @Override
    public void getOilList(String id, String headId) {
        // Delivering on the main thread lets the callbacks update views directly.
        mObserverManager.add(RetrofitHelper.getInstance().getOilDetail(id, headId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<OilDetail>() {
                    @Override
                    public void onNext(OilDetail oilDetail) {
                        // Result "0" is the success code; only the content object, not the whole
                        // body, goes to the view.
                        if (oilDetail != null && oilDetail.getResult() != null && oilDetail.getResult().equals("0")) {
                            mView.getOilListSuccess(oilDetail.getContent());
                        } else {
                            mView.connError(oilDetail.getResultNote());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava does not call onComplete after onError, so no dismissProgress is
                        // sent on this path.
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
    public void getOilCode(String id) {
        mObserverManager.add(RetrofitHelper.getInstance().getOilCommitData(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<OilCommitCodeBean>() {
                    @Override
                    public void onNext(OilCommitCodeBean oilCommitCodeBean) {
                        // The whole body is passed on, because the view needs both its token and
                        // its pass date.
                        if (oilCommitCodeBean != null && oilCommitCodeBean.getResult() != null && oilCommitCodeBean.getResult().equals("0")) {
                            mView.getOilCodeSuccess(oilCommitCodeBean);
                        } else {
                            mView.connError(oilCommitCodeBean.getResultNote());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.connError("系统异常");
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    // Nothing to dismiss here, because this call shows no progress.
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void getScardNum(String id) {
        // Progress is shown before subscribing and hidden in onComplete once the balance has been
        // handled.
        if (mView != null) {
            mView.showProgress("");
        }
        mObserverManager.add(RetrofitHelper.getInstance().getScoreNum(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GetScordNumDate>() {
                    @Override
                    public void onNext(GetScordNumDate date) {
                        Log.i("TAG", "getScordNumSuccess: " + date.toString());
                        if (date != null && date.getResult() != null && date.getResult().equals("0")) {
                            // The view then uses judgeMoney to decide whether the balance allows
                            // going on.
                            mView.getScordNumSuccess(date);
                        } else {
                            mView.connError(date.getResultNote());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.connError("系统异常");
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.dismissProgress();
                        }
                    }
                }));
    }
}
