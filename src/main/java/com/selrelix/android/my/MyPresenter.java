/*
 * Loads the user's profile and score count for the My screen through the shared Retrofit helper
 * and reports the results to the IMyView view. Each request runs on the io scheduler and is
 * delivered on the Android main thread, and its disposable is added to mObserverManager from the
 * base presenter. A response counts as success only when its result equals the string "0";
 * otherwise its resultNote goes to connError, and a transport failure reports a fixed error text
 * instead. Only getUserInfo shows and dismisses a progress indicator.
 */
package com.selrelix.android.my;

import android.util.Log;

import com.selrelix.base.base.BasePresenterImpl;
import com.selrelix.base.bean.res.GetScordNumDate;
import com.selrelix.base.bean.res.GetUserInfoSuccess;
import com.selrelix.base.net.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MyPresenter extends BasePresenterImpl<IMyView.View> implements IMyView.Presenter{
  public MyPresenter(IMyView.View view) {
    super(view);
  }

  @Override
  public void getUserInfo(String uid) {
    // Progress is shown before subscribing and dismissed in onError or onComplete, whichever ends
    // the stream.
    mView.showProgress("");
    mObserverManager.add(RetrofitHelper.getInstance().getUserInfo(uid)
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribeWith(new DisposableObserver<GetUserInfoSuccess>() {
      @Override
      public void onNext(GetUserInfoSuccess getUserInfoSuccess) {
        // Checking getResult() for null before calling equals keeps a missing result code from
        // throwing at this check.
        if (null!=getUserInfoSuccess&&getUserInfoSuccess.getResult()!=null&&getUserInfoSuccess.getResult().equals("0")){
          mView.getUserInfoSuccess(getUserInfoSuccess);
        }else {
          mView.connError(getUserInfoSuccess.getResultNote());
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

  @Override
  public void getScardNum(String uid) {
    // Unlike getUserInfo, this request shows no progress indicator, so its onComplete has nothing
    // to undo.
    mObserverManager.add(RetrofitHelper.getInstance().getScoreNum(uid)
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribeWith(new DisposableObserver<GetScordNumDate>() {
      @Override
      public void onNext(GetScordNumDate getScordNumDate) {
        // Logs the whole response before it is checked.
        Log.i("TAG", "getScordNumSuccess: "+getScordNumDate.toString());
        if (null!=getScordNumDate&&getScordNumDate.getResult()!=null&&getScordNumDate.getResult().equals("0")){
          mView.getScordNumSuccess(getScordNumDate);
        }else {
          mView.connError(getScordNumDate.getResultNote());
        }
      }

      @Override
      public void onError(Throwable e) {
        mView.connError("系统异常");
        Log.i("TAG", "onError: "+e.getMessage());
      }

      @Override
      public void onComplete() {

      }
    }));
  }
}
