/*
 * Fetches one page of the user's card entries, ten per page, on the io scheduler and delivers the
 * list to the view on the main thread. The subscription is held by mObserverManager from the base
 * presenter.
 */
package com.selrelix.android.mycard;

import android.util.Log;

import com.selrelix.base.base.BasePresenterImpl;
import com.selrelix.base.bean.MyCardRes;
import com.selrelix.base.net.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MyCardPresenter extends BasePresenterImpl<MyCardContract.View> implements MyCardContract.Presenter {

  public MyCardPresenter(MyCardContract.View view) {
    super(view);
  }

  @Override
  public void login(String uid, String page) {
    // The progress shown here is dismissed in onError or onComplete.
    mView.showProgress("");
    // The page size is fixed at "10", and page is passed through unchanged.
    mObserverManager.add(RetrofitHelper.getInstance().mycard(uid, "10",page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new DisposableObserver<MyCardRes>() {
              @Override
              public void onNext(MyCardRes myCardRes) {
                // Only a result of "0" reaches loginSuccess; any other result calls nothing on the
                // view.
                if (null!=myCardRes&&myCardRes.getResult()!=null&&myCardRes.getResult().equals("0")){
                  mView.loginSuccess(myCardRes.getDataList());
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
