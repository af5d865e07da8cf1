/*
 * Registration screen. A get-code button asks the presenter to send an SMS code to the typed phone
 * number, and a submit button validates phone and password before asking the presenter to
 * register. When the code has been sent, setYzmSuccess starts a 60-second countdown that disables
 * the code button, shows the remaining seconds and then restores the button. The countdown's
 * Disposable is kept in a field, so a new countdown replaces an old one and onDestroy can stop it.
 * A successful registration toasts the server's note and closes the screen.
 */
package com.selrelix.android.regist;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.R;
import com.selrelix.base.base.BaseActivity;
import com.selrelix.base.bean.SendMsgResBean;
import com.selrelix.base.bean.res.RegistSuccess;
import com.selrelix.base.utils.MobileUtil;
import com.selrelix.base.utils.StringUtil;
import com.selrelix.base.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 注册页面
 */
public class RigistActivity extends BaseActivity<RegistPresenter> implements RegistContract.View {
    @BindView(R.id.include_title)
    FrameLayout mFlTitle;
    @BindView(R.id.txt_get_yzm)
    TextView mTxtYzm;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_yzm)
    EditText mEdtYzm;
    @BindView(R.id.edt_mm)
    EditText mEdtMm;
    @BindView(R.id.txt_btn)
    TextView mTxtBtn;

    /**
     * Created in initData; both click paths in onViewClick call into it.
     */
    private RegistPresenter registPresenter;
    /**
     * Holds the countdown started by autoCountDown; it stays null until the first code has been
     * sent.
     */
    private Disposable disposable;
    /**
     * Set from the code field of the send-code reply.
     */
    private String currCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true).init();
        initTitleBar(mFlTitle, "注册");

    }

    @Override
    protected void initData() {
        registPresenter = new RegistPresenter(this);
    }

    @Override
    protected void initListener() {

    }

    /**
     * A single handler serves both buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.txt_get_yzm, R.id.txt_btn})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.txt_get_yzm:
                String phoneNumber = mEdtPhone.getText().toString().trim();
                // The get-code path only checks that the phone number is not blank; the format
                // check with MobileUtil applies on the submit path.
                if (!StringUtil.isBlank(phoneNumber)) {
                    registPresenter.sendYzm(phoneNumber);

                } else {
                    ToastUtils.show("请输入手机号", this);
                }
                break;
            case R.id.txt_btn:
                //注册
                String phone = mEdtPhone.getText().toString().trim();
                String yzm = mEdtYzm.getText().toString().trim();
                String password = mEdtMm.getText().toString().trim();
                // Checks run in order: phone or password blank, then the phone format through
                // MobileUtil.checkPhone, then a trimmed password length from 6 to 30 inclusive.
                // For example, "12345" gives the format error and "123456" passes. The
                // verification code is not checked here and is passed on as typed.
                if (StringUtil.isBlank(phone) || StringUtil.isBlank(password)) {
                    ToastUtils.show("请输入完整信息", this);
                } else if (!MobileUtil.checkPhone(phone)) {
                    ToastUtils.show("手机号码错误", this);
                } else if (StringUtil.isBlank(password)) {
                    ToastUtils.show("密码不能为空", this);
                } else if (password.length() < 6 || password.length() > 30) {
                    ToastUtils.show("密码格式有误", this);
                } else {
                    // Passes a single space as source and an empty string as YQmobile.
                    registPresenter.rigist(phone, password, yzm, " ", "");
                }
                break;
        }
    }

    @Override
    public void rigistSuccess(RegistSuccess resultBean) {
        ToastUtils.show(resultBean.getResultNote(), this);
        finish();
    }

    @Override
    public void setYzmSuccess(SendMsgResBean resultBean) {
        // The countdown starts first, so it also restarts if a previous one is still running.
        autoCountDown();
        ToastUtils.show(resultBean.getResultNote(), this);
        currCode = resultBean.getCode();
    }

    @Override
    public void onClick(View v) {

    }

    //倒计时
    public void startTimeLate(int time) {
        // Emits time, time-1, down to 0, one value per second: interval yields 0, 1, 2 and so on,
        // take(time + 1) keeps time + 1 values, and map turns each n into time - n. For example,
        // time = 3 shows 3s, 2s, 1s, 0s, and then onComplete restores the button.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(time + 1)
                .map(aLong -> time - aLong)
                .doOnSubscribe(disposable -> mTxtYzm.setEnabled(false))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long time) {
                        RigistActivity.this.setViewContent(false, time);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        RigistActivity.this.setViewContent(true, null);
                    }
                });


    }


    /**
     * Flowable.intervalRange(1, 61, 0, 1, SECONDS) emits 1 through 61 immediately and then once a
     * second, and currTime = 61 - it runs from 60 down to 0. The label therefore shows 60s down to
     * 1s, and the last tick (it = 61, currTime 0) restores the button. Disposing the previous
     * countdown first keeps repeated sends from running two countdowns on the same label.
     */
    private void autoCountDown() {
        if (disposable != null) disposable.dispose();
        disposable = Flowable.intervalRange(1, 60 + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()) //在主线程回调
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // Skips the update once the countdown has been disposed, whether it was
                    // replaced or the screen was destroyed.
                    if (!disposable.isDisposed()) {
                        long currTime = 61 - it;
                        //每秒更新文本
                        if (currTime > 0) {
                            setViewContent(false, currTime);
                        } else {
                            // 倒计时完毕恢复初始设置
                            setViewContent(true, null);
                        }
                    }
                });
    }

    /**
     * When complat is true, the button is re-enabled and shows "点击获取". When it is false, the
     * button is disabled and shows the seconds with an "s" suffix, for example 42 becomes "42s".
     * second is read only on the false path, so passing null with true is fine.
     */
    private void setViewContent(boolean complat, Long second) {
        if (complat) {
            mTxtYzm.setEnabled(true);
            mTxtYzm.setText("点击获取");
        } else {
            mTxtYzm.setEnabled(false);
            mTxtYzm.setText(String.valueOf(second).concat("s"));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates views once the activity is destroyed.
        if (disposable != null) {
            if (!disposable.isDisposed()) disposable.dispose();
        }
        super.onDestroy();
    }
}
