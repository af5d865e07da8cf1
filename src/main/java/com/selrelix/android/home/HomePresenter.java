/*
 * Runs the home screen's five network requests through RetrofitHelper and reports each result to
 * the view. Each request runs on an RxJava IO thread and delivers its callbacks on the Android
 * main thread, so mView can update the UI directly. A response whose result equals "0" goes to
 * that request's own success callback; any other response goes to connError with the server's
 * result note. A transport failure goes to connError with a fixed generic message, and the
 * exception is only logged. Every subscription is registered with the shared mObserverManager, and
 * scanDate and goUse also show a progress indicator for as long as their request runs.
 */
package com.selrelix.android.home;

import android.util.Log;

import com.selrelix.base.base.BasePresenterImpl;
import com.selrelix.base.bean.res.BannerList;
import com.selrelix.base.bean.res.GetCardDate;
import com.selrelix.base.bean.res.GoUsed;
import com.selrelix.base.bean.res.MsgListBean;
import com.selrelix.base.bean.res.OilList;
import com.selrelix.base.net.RetrofitHelper;
import com.selrelix.base.utils.AESUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * mView and mObserverManager are not declared in this class, so they are inherited from
 * BasePresenterImpl.
 */
public  class HomePresenter extends BasePresenterImpl<IHomeView.View> implements IHomeView.Presenter {


    /**
     * The view passed here is the IHomeView.View that receives every callback below.
     */
    public HomePresenter(IHomeView.View view) {
        super(view);
    }

    @Override
    public void getBannerList() {
        // The banner request is always sent with an empty string as its only argument.
        DisposableObserver<BannerList> subscribe = RetrofitHelper.getInstance().getBannerList("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BannerList>() {
                    @Override
                    public void onNext(BannerList bannerList) {
                       // Only the exact string "0" counts as success, so a result such as "00" or
                       // " 0" is treated as a failure.
                       if(bannerList!=null&&bannerList.getResult()!=null&&bannerList.getResult().equals("0")){
                            mView.getBannerListSuccess(bannerList);
                        }else{
                            mView.connError(bannerList.getResultNote());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The user sees only this fixed message, and the exception text goes only
                        // to the log under the tag "TAG".
                        mView.connError("系统异常");
                        Log.i("TAG", "onError: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Each call registers its subscription with the presenter's shared ObserverManager.
        mObserverManager.add(subscribe);
    }

    @Override
    public void getMsgList(String tag) {
        // The tag is forwarded unchanged, while the first argument is always the fixed string
        // "10".
        DisposableObserver<MsgListBean> subscribe = RetrofitHelper.getInstance().getMsg("10",tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MsgListBean>() {
                    @Override
                    public void onNext(MsgListBean msgListBean) {
                        if(msgListBean!=null&&msgListBean.getResult()!=null&&msgListBean.getResult().equals("0")){
                            mView.getMsgSuccess(msgListBean);
                        }else{
                            mView.connError(msgListBean.getResultNote());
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
                });
        mObserverManager.add(subscribe);
    }

    @Override
    public void getJyz(String page, String rows, String tag, String city, String province, String county, String xh, String srod, String longitude) {
        // All nine arguments are passed to getOilDetail unchanged and in the same order, so
        // callers must follow the parameter order exactly.
        DisposableObserver<OilList> subscribe = RetrofitHelper.getInstance().getOilDetail(page,rows,tag,city,province,county,xh,srod,longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<OilList>() {
                    @Override
                    public void onNext(OilList oilList) {
                        if(oilList!=null&&oilList.getResult()!=null&&oilList.getResult().equals("0")){
                            mView.getJyzSuccess(oilList);
                        }else{
                            mView.connError(oilList.getResultNote());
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
                });
        mObserverManager.add(subscribe);
    }

    @Override
    public void scanDate(String tag,String cardNum) {
        // Shown before subscribing, so the indicator is already up when the request starts.
        mView.showProgress("");
        DisposableObserver<GetCardDate> subscribe = RetrofitHelper.getInstance().getCardRes(tag,cardNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GetCardDate>() {
                    @Override
                    public void onNext(GetCardDate getCardDate) {
                        if(getCardDate!=null&&getCardDate.getResult()!=null&&getCardDate.getResult().equals("0")){
                            // The tag and card number are handed back with the response, so the
                            // view knows which scan this result belongs to without storing it
                            // itself.
                            mView.scanDateSuccess(getCardDate,tag,cardNum);
                        }else{
                            // Progress is not dismissed here; that happens in onComplete, which
                            // Retrofit's single-response stream calls right after this item.
                            mView.connError(getCardDate.getResultNote());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Under the RxJava contract, onComplete never follows onError, so the
                        // indicator has to be dismissed here as well.
                        mView.dismissProgress();
                        mView.connError("系统异常");
                        Log.i("TAG", "onError: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Covers both outcomes of onNext, the success callback and connError.
                        mView.dismissProgress();
                    }
                });
        mObserverManager.add(subscribe);
    }

    @Override
    public void goUse(String tag, String cardNum) {
        mView.showProgress("");
        // The card number is sent twice, once as given and once after AESUtil.encrypt, and both
        // come from the same cardNum argument.
        DisposableObserver<GoUsed> subscribe = RetrofitHelper.getInstance().goUsed(tag,cardNum, AESUtil.encrypt(cardNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GoUsed>() {
                    @Override
                    public void onNext(GoUsed goUsed) {
                        if(goUsed!=null&&goUsed.getResult()!=null&&goUsed.getResult().equals("0")){
                            mView.goUseSuccess(goUsed);
                        }else{
                            mView.connError(goUsed.getResultNote());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in scanDate, the indicator is dismissed here because onComplete will
                        // not run after an error.
                        mView.dismissProgress();
                        mView.connError("系统异常");
                        Log.i("TAG", "onError: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissProgress();
                    }
                });
        mObserverManager.add(subscribe);
    }

}
