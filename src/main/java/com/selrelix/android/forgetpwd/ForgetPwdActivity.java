/*
 * Password-reset screen. It validates the phone, code and two password fields, then hands requests
 * to ForgetPwdPresenter, which answers through setYzmSuccess or getPwdSucess. A successful code
 * request starts a one-second countdown that disables the code button and shows the remaining
 * seconds. The countdown subscription lives in one field: autoCountDown replaces it and onDestroy
 * disposes it.
 */
package com.selrelix.android.forgetpwd;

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
import com.selrelix.base.bean.res.ForgetSuccess;
import com.selrelix.base.utils.StringUtil;
import com.selrelix.base.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter> implements ForgetPwdContract.View {
    @BindView(R.id.include_title)
    FrameLayout mFlTitle;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.edt_pwd_1)
    EditText mEdtPwd1;
    @BindView(R.id.edt_pwd_2)
    EditText mEdtPwd2;
    @BindView(R.id.txt_btn)
    TextView mTxtBtn;
    @BindView(R.id.txt_get_code)
    TextView mTxtBtnCode;
    /**
     * Created in initData and used by onViewClick for both requests.
     */
    private ForgetPwdPresenter forgetPwdPresenter;
    /**
     * The running countdown, if any. It is replaced on each new countdown and disposed in
     * onDestroy.
     */
    private Disposable disposable;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        initTitleBar(mFlTitle, "忘记密码");
    }

    @Override
    protected void initData() {
        forgetPwdPresenter = new ForgetPwdPresenter(this);
        
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.txt_get_code, R.id.txt_btn})
    void onViewClick(View view) {
        int id = view.getId();
        // Read before branching because both buttons need it. Trimming makes an input of only
        // spaces count as blank.
        final String phone = mEdtPhone.getText().toString().trim();

        if (R.id.txt_get_code == id) {
            // A blank phone is ignored without a message, and no request is sent.
            if (StringUtil.isBlank(phone)) {
                return;
            }
            forgetPwdPresenter.sendYzm(phone);
        } else if (R.id.txt_btn == id) {
            final String code = mEdtCode.getText().toString().trim();
            String pwd1 = mEdtPwd1.getText().toString().trim();
            String pwd2 = mEdtPwd2.getText().toString().trim();

            // The same message is shown whichever of the four fields is blank.
            if (StringUtil.isBlank(phone) ||
                    StringUtil.isBlank(code) ||
                    StringUtil.isBlank(pwd1) ||
                    StringUtil.isBlank(pwd2)) {
                ToastUtils.show("用户名或密码为空", ForgetPwdActivity.this);
                return;
            }
            // Compared after trimming, so "abc " and "abc" match, and the trimmed pwd1 is what
            // gets sent.
            if (!pwd1.equals(pwd2)) {

                ToastUtils.show("密码不相同", ForgetPwdActivity.this);
                return;
            }
            forgetPwdPresenter.getPwd(phone, pwd1, code);


        }
    }

    /**
     * 获取验证码成功
     * @param sendMsgResBean
     */
    @Override
    public void setYzmSuccess(SendMsgResBean sendMsgResBean) {
        // The countdown starts only after the presenter reports success, so a failed send leaves
        // the button enabled.
        autoCountDown();
        ToastUtils.show(sendMsgResBean.getResultNote(), ForgetPwdActivity.this);
    }

    /**
     * 忘记密码成功
     * @param forgetSuccess
     */
    @Override
    public void getPwdSucess(ForgetSuccess forgetSuccess) {
        ToastUtils.show(forgetSuccess.getResultNote(), ForgetPwdActivity.this);
        finish();
    }

    /**
     * Disposing first stops two timers from writing to the button at once. intervalRange(1, 61, 0,
     * 1s) emits 1 through 61, the first immediately and then one per second. With l = 61 - aLong,
     * the button shows "60s" at once and "1s" after 59 seconds. At aLong = 61, l is 0, so the
     * button resets after 60 seconds.
     */
    private void autoCountDown() {
        if (disposable != null) disposable.dispose();
        disposable = Flowable.intervalRange(1, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    // Skips an emission that arrives after the subscription was disposed.
                    if (!disposable.isDisposed()) {
                        long l = 61 - aLong;
                        if (l > 0) {
                            setViewContent(false, l);
                        } else {
                            setViewContent(true, null);
                        }
                    }
                });
    }

    /**
     * b true restores the enabled idle label and ignores times. b false disables the button and
     * shows times with an "s" suffix, for example "42s".
     */
    private void setViewContent(boolean b, Long times) {
        if (b) {

            mTxtBtnCode.setEnabled(true);
            mTxtBtnCode.setText("点击获取");
        } else {
            mTxtBtnCode.setEnabled(false);
            mTxtBtnCode.setText(String.valueOf(times).concat("s"));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so setViewContent cannot touch views after the activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
