/*
 * Requests one page of messages with a page size of 10 on an IO thread and delivers the result on
 * the main thread. A response whose result code is "0" goes to getMsgSuccess. Any other response
 * goes to connError with the server's note, and a stream failure goes to connError with a fixed
 * message. Each subscription is added to mObserverManager from the base presenter.
 */
package com.selrelix.android.message;

import android.util.Log;

import com.selrelix.base.base.BasePresenterImpl;
import com.selrelix.base.bean.res.MsgListBean;
import com.selrelix.base.net.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MessageListPresenter extends BasePresenterImpl<IMessageListContract.View> implements IMessageListContract.Presenter{


    public MessageListPresenter(IMessageListContract.View view) {
        super(view);
    }


    @Override
    public void getMsgList(String page) {
        // The first argument is the page size and the second is the page number, both passed as
        // strings.
        Disposable disposable = (Disposable) RetrofitHelper.getInstance().getMsg("10",page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MsgListBean>() {
                    @Override
                    public void onNext(MsgListBean msgListBean) {

                        // The null checks come before the comparison, so a missing body or a
                        // missing result code counts as failure.
                        if(msgListBean != null && msgListBean.getResult() != null && msgListBean.getResult().equals("0")){
                            mView.getMsgSuccess(msgListBean);
                        }
                        else{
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
        // Kept in the base presenter's manager together with this presenter's other subscriptions.
        mObserverManager.add(disposable);
    }
}
