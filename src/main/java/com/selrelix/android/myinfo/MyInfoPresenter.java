/*
 * Sends the profile changes to the server for the screen. upload compresses the given image and
 * posts it as a multipart part named "file". commit sends uid, icon and nickname. Both run the
 * request on the io scheduler, deliver results on the main thread and keep the subscription in
 * mObserverManager. Both show progress first and dismiss it on completion or error. A reply counts
 * as success only when its result equals "0".
 */
package com.selrelix.android.myinfo;

import android.util.Log;

import com.selrelix.base.base.BasePresenterImpl;
import com.selrelix.base.bean.res.UpdateUserInfoSuccess;
import com.selrelix.base.bean.res.UploadSuccess;
import com.selrelix.base.net.RetrofitHelper;
import com.selrelix.base.utils.ImageCompressUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyInfoPresenter extends BasePresenterImpl<MyInfoContract.View> implements MyInfoContract.Presenter {


    public MyInfoPresenter(MyInfoContract.View view) {
        super(view);
    }

    @Override
    public void upload(String resultUri) {
        mView.showProgress("");
        //对图片进行压缩
        File imageCompress = ImageCompressUtil.compressImage(resultUri);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), imageCompress);
        //MultipartBody.Part  和后端约定好Key，这里的partName是用file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", imageCompress.getName(), requestFile);
        mObserverManager.add(RetrofitHelper.getInstance().uploadHead(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UploadSuccess>() {
                    @Override
                    public void onNext(UploadSuccess base) {
                        if (base != null) {
                            // Success needs result "0" and a non-null url; any other reply shows
                            // nothing, and only onComplete's dismissProgress runs.
                            if (base != null && base.getResult() != null && base.getResult().equals("0")) {
                                String userimage = base.getUrl();
                                if (userimage == null) return;
                                mView.uploadSuccess(userimage);

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors end the progress dialog and show the same
                        // generic message for every cause.
                        mView.dismissProgress();
                        mView.connError("系统异常");
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissProgress();
                    }
                }));
    }

    @Override
    public void commit(String uid, String userIcon, String nickName) {
        mView.showProgress("");
        mObserverManager.add(RetrofitHelper.getInstance().updateUserInfo(uid, userIcon, nickName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UpdateUserInfoSuccess>() {
                    @Override
                    public void onNext(UpdateUserInfoSuccess base) {
                        // A result other than "0" shows the server's resultNote instead of closing
                        // the screen.
                        if (base != null && base.getResult() != null && base.getResult().equals("0")) {
                            mView.commitSucess(base);
                        } else {
                            mView.connError(base.getResultNote());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgress();
                        mView.connError("系统异常");
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissProgress();
                    }
                }));
    }


}
