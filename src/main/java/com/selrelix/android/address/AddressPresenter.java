/*
 * Loads a user's address list for the address screen. getAddressList runs the request on an IO
 * thread and handles the reply on the main thread. It passes the data list to the view when the
 * result is "0" and shows the server's note otherwise. The subscription is added to
 * mObserverManager from BasePresenterImpl.
 */
package com.selrelix.android.address;

import android.util.Log;

import com.selrelix.base.base.BasePresenterImpl;
import com.selrelix.base.bean.res.AddressList;
import com.selrelix.base.net.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AddressPresenter extends BasePresenterImpl<AddressContract.View> implements AddressContract.Presenter {

    public AddressPresenter(AddressContract.View view) {
        super(view);
    }

    @Override
    public void getAddressList(String uid) {
        mObserverManager
                .add(RetrofitHelper.getInstance()
                        .getList(uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<AddressList>() {
                            @Override
                            public void onNext(AddressList list) {
                                // Success needs a non-null reply whose result is exactly "0", the
                                // same rule as the add flow.
                                if (list != null && list.getResult() != null && list.getResult().equals("0")) {
                                    mView.getAddressList(list.getDataList());
                                }else {
                                    mView.connError(list.getResultNote());
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                // onError ends the stream, so onComplete will not follow; the
                                // error message is logged under the tag "TAG".
                                mView.connError("系统异常");
                                Log.i("TAG", "onError: " + e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                                mView.dismissProgress();
                            }
                        })

                );

    }
}
