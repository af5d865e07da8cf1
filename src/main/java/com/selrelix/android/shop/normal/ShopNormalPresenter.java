/*
 * Runs the shop search for the list screen. searchShop subscribes to RetrofitHelper's
 * searchProduct on the io scheduler, delivers on the main thread, and adds the subscription to
 * mObserverManager. A response whose result is the string "0" goes to searchShopSuccess, and any
 * other result passes its resultNote to connError. A request error sends a fixed message to
 * connError and logs the exception text.
 */
package com.selrelix.android.shop.normal;

import android.util.Log;

import com.selrelix.base.base.BasePresenterImpl;
import com.selrelix.base.bean.res.SearchShopBean;
import com.selrelix.base.net.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ShopNormalPresenter extends BasePresenterImpl<IShopNormalDateView.View> implements IShopNormalDateView.Presenter {

    public ShopNormalPresenter(IShopNormalDateView.View view) {
        super(view);
    }


    @Override
    public void searchShop(String q, String pageSize, String pageId) {
        mObserverManager.add(RetrofitHelper.getInstance().searchProduct(q, pageSize, pageId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<SearchShopBean>() {
            @Override
            public void onNext(SearchShopBean searchShopBean) {
                if (searchShopBean != null && searchShopBean.getResult() != null && searchShopBean.getResult().equals("0")) {
                    mView.searchShopSuccess(searchShopBean);
                } else {
                    mView.connError(searchShopBean.getResultNote());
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
        }));
    }
}
