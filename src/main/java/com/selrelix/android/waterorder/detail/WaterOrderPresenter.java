/*
 * Fetches one page of orders over the network and reports the result to the page's view. The
 * request runs on an IO thread and its callbacks run on the main thread, so the view may touch its
 * widgets directly.
 */
package com.selrelix.android.waterorder.detail;

import android.util.Log;

import com.selrelix.base.base.BasePresenterImpl;
import com.selrelix.base.bean.res.MyOilBean;
import com.selrelix.base.bean.res.MyOrderListBean;
import com.selrelix.base.net.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WaterOrderPresenter extends BasePresenterImpl<IWaterOrderView.View> implements IWaterOrderView.Presenter {
    private List<MyOrderListBean> myOrderListBeans = new ArrayList<>();

    public WaterOrderPresenter(IWaterOrderView.View view) {
        super(view);
    }



    @Override
    public void getWaterOrder(String uid, String type, String pageSize, String pageNum) {
        // The subscription is added to mObserverManager from the base class. It requests ten rows
        // per page; uid, type and pageNum are passed on as given.
        mObserverManager.add(RetrofitHelper.getInstance().myOrder(uid, type, "10", pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MyOilBean>() {
                    @Override
                    public void onNext(MyOilBean myOilBean) {
                        // A result code of "0" counts as success. The content is turned back into
                        // a string with toString and parsed by the view. Any other code is
                        // reported through connError with the server's note.
                        if (myOilBean != null && myOilBean.getResult() != null && myOilBean.getResult().equals("0")) {
                            mView.getWaterOrderSuccess(myOilBean.getContent().toString());
                        } else {
                            mView.connError(myOilBean.getResultNote());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure shows a fixed message in the view and logs
                        // the cause.
                        mView.connError("系统异常");
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Completion after onNext hides the progress indicator.
                        mView.dismissProgress();
                    }

                }));
    }

}
