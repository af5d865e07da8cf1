/*
 * Fetches one page of product search results for the home shop page and reports the outcome to its
 * view. searchShop builds the request from keyword, page size and page, and hands the response to
 * a DisposableObserver. A response whose result is "0" goes to searchShopSuccess. Any other
 * response, and any error, goes to connError.
 */
package com.selrelix.android.shop.home;

import android.util.Log;

import com.selrelix.base.base.BasePresenterImpl;
import com.selrelix.base.bean.res.SearchShopBean;
import com.selrelix.base.net.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class HomePresenter extends BasePresenterImpl<IHomeDateView.View> implements
        IHomeDateView.Presenter {
    public HomePresenter(IHomeDateView.View view) {
        super(view);
    }

    @Override
    public void searchShop(String keyword, String pageSize, String page) {
        // The request runs on the io scheduler and reports on the main thread, because the
        // callbacks touch views. The subscription is kept by the presenter's ObserverManager.
        mObserverManager.add(RetrofitHelper.getInstance()
                .searchProduct(keyword,pageSize,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SearchShopBean>() {
                    @Override
                    public void onNext(SearchShopBean searchShopBean) {
                        // Success needs a non-null bean whose result is exactly "0". For example,
                        // a bean with result "1" goes to connError with its resultNote.
                        if (searchShopBean != null && searchShopBean.getResult() != null && searchShopBean.getResult().equals("0")) {
                            mView.searchShopSuccess(searchShopBean);
                        } else {
                            mView.connError(searchShopBean.getResultNote());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error shows the same fixed text; the exception message only goes
                        // to the log under tag "TAG".
                        mView.connError("系统异常");
                        Log.i("TAG", "onError: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
