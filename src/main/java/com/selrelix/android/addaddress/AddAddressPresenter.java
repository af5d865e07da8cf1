/*
 * Submits a new address over the network for the add-address screen. add shows progress, runs the
 * commit request on an IO thread and handles the reply on the main thread. A result of "0" calls
 * the view's addSuccess, and any other result shows the server's note. The subscription is
 * registered with mObserverManager from BasePresenterImpl, and progress is dismissed in onError or
 * onComplete.
 */
package com.selrelix.android.addaddress;

import android.util.Log;

import com.selrelix.base.base.BasePresenterImpl;
import com.selrelix.base.bean.res.CommitAddress;
import com.selrelix.base.net.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AddAddressPresenter extends BasePresenterImpl<AddAddressContract.View> implements AddAddressContract.Presenter {

    public AddAddressPresenter(AddAddressContract.View view) {
        super(view);
    }

    @Override
    public void add(String uid, String phone, String name, String address) {
        // Shown before subscribing so it stays visible for the whole request.
        mView.showProgress("");
        mObserverManager
                .add(RetrofitHelper.getInstance()
                        .commit(uid, phone, name, address, "21412414")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<CommitAddress>() {
                            @Override
                            public void onNext(CommitAddress address) {
                                // Success needs a non-null reply whose result equals "0" exactly;
                                // values such as "00" or " 0" fall to the else branch.
                                if (address != null && address.getResult() != null && address.getResult().equals("0")) {
                                    mView.addSuccess();
                                }else{
                                    mView.connError(address.getResultNote());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Progress is hidden here because onComplete does not run after
                                // onError.
                                mView.dismissProgress();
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
