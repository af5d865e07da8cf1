/*
 * Runs the search screen's two network requests through the shared Retrofit helper and passes each
 * reply to the view. Each request is subscribed on the io scheduler, and its result is delivered
 * on the Android main thread, so the view callbacks run on the UI thread. A reply whose result
 * field equals "0" goes to the matching success callback. Any other reply sends its resultNote to
 * connError. A transport error gives connError a fixed message and logs the detail. Each
 * subscription is added to the inherited mObserverManager.
 */
package com.selrelix.android.search;

import android.util.Log;

import com.selrelix.base.base.BasePresenterImpl;
import com.selrelix.base.bean.res.OilList;
import com.selrelix.base.bean.res.SearchShopBean;
import com.selrelix.base.net.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SearchPresenter extends BasePresenterImpl<SearchContract.View> implements SearchContract.Presenter {


    public SearchPresenter(SearchContract.View view) {
        super(view);
    }

    @Override
    public void searchShop(String goodsName, String lng, String lat) {
        // Building the chain with subscribeWith returns the observer itself, and that is what
        // makes it possible to register the observer below.
        DisposableObserver observer =
                RetrofitHelper.getInstance()
                .searchProduct(goodsName,lng,lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SearchShopBean>(){

                    @Override
                    public void onNext(SearchShopBean shopBean) {
                        // Only the exact string "0" counts as success, so a missing result or any
                        // other code goes to the error branch.
                        if(shopBean != null && shopBean.getResult() != null && shopBean.getResult().equals("0")) {
                            mView.searchShopSuccess(shopBean);
                        } else {
                            mView.connError(shopBean.getResultNote());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The user sees only the fixed message, and the exception text goes to the
                        // log under the tag "TAG".
                        mView.connError("系统异常");
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Registering the observer ties the request to the presenter's shared observer list
        // instead of leaving it untracked.
        mObserverManager.add(observer);
    }

    /**
     * The arguments are forwarded to getOilDetail by position, in the contract's order, even
     * though some names here differ from the contract's.
     */
    @Override
    public void getJyz(String categoryId, String lng, String lat, String city,
                       String pageNo, String pageSize, String conditionNo, String orderBy, String uid) {
        DisposableObserver observer =
                RetrofitHelper.getInstance()
                        .getOilDetail(categoryId, lng, lat, city, pageNo, pageSize, conditionNo, orderBy, uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<OilList>(){

                            @Override
                            public void onNext(OilList list) {
                                // This applies the same success test as searchShop: a reply counts
                                // only if it is non-null and its result equals "0".
                                if(list != null && list.getResult() != null && list.getResult().equals("0")) {
                                    mView.getJyzSuccess(list);
                                } else {
                                    mView.connError(list.getResultNote());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.connError("系统异常");
                                Log.i("TAG", "onError: " + e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
        mObserverManager.add(observer);
    }
}
