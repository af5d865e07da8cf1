/*
 * Drives the login screen: it checks the phone and password form and hands it to LoginPresenter,
 * or runs a WeChat authorization through ShareSDK and sends the resulting open id to the
 * presenter. The presenter answers through the LoginContract.View callbacks. On success, each of
 * loginSuccess, thirdLoginSuccess and rigistSuccess saves a LoginRes through
 * sharedPreferencesUtil, posts a LoginSuccessEvent on the default EventBus and finishes the
 * activity. When the server reports a WeChat account as not bound, a dialog asks for a phone, and
 * rigist then registers that phone using the platDB captured during authorization. loginPresenter
 * is created in initData, so every click path relies on that having run.
 */
package com.selrelix.android.login;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.R;
import com.selrelix.android.forgetpwd.ForgetPwdActivity;
import com.selrelix.android.regist.RigistActivity;
import com.selrelix.android.webview.WebViewActivity;
import com.selrelix.base.base.BaseActivity;
import com.selrelix.base.bean.event.LoginSuccessEvent;
import com.selrelix.base.bean.res.LoginRes;
import com.selrelix.base.bean.res.RegistSuccess;
import com.selrelix.base.bean.res.ThirdLoginSuccess;
import com.selrelix.base.dialog.CommonEditDialog;
import com.selrelix.base.utils.StringUtil;
import com.selrelix.base.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面
 *
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    /**
     * Created in initData and used by every request this screen sends; callbacks come back through
     * the View methods below.
     */
    private LoginPresenter loginPresenter;
    /**
     * Set in the ShareSDK onComplete callback and read later by the thirdLogin runnable and the
     * bind dialog, which skips registration while this is still null.
     */
    private PlatformDb platDB;
    /**
     * Text entered in the bind dialog, kept so rigistSuccess can save it as the phone, because
     * that callback reads only the uid from RegistSuccess.
     */
    private String thirdPhone;

    @BindView(R.id.txt_forget_pwd)
    TextView mTxtForgetPwd;
    @BindView(R.id.txt_regist)
    TextView mTxtRegist;
    @BindView(R.id.include_title)
    FrameLayout mFlTitle;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_pwd)
    EditText mEdtPwd;
    @BindView(R.id.txt_btn)
    TextView mTxtBtn;
    @BindView(R.id.ll_wx)
    LinearLayout mLayoutWx;
    /**
     * Must be ticked before either the password login or the WeChat login goes ahead.
     */
    @BindView(R.id.check_login)
    CheckBox checkBox;
    @BindView(R.id.txt_yszc)
    TextView mTxtYszc;
    @BindView(R.id.txt_yhxy)
    TextView mTxtYhxy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Clicks reach onViewClick through the bindings instead of this method.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar() //状态栏透明
                .statusBarDarkFont(true)//状态栏字体是深色，根据状态栏底色判断
                .init();
        // Runs after the status bar setup, so the included title frame is filled on an already
        // transparent bar.
        initTitleBar(mFlTitle, "登录");
    }

    @Override
    protected void initData() {
        loginPresenter = new LoginPresenter(this);

    }

    /**
     * Single handler for all six bound clickables; it dispatches on the view id, and each branch
     * either opens another screen or starts a login.
     */
    @OnClick({R.id.txt_forget_pwd, R.id.txt_regist, R.id.txt_btn, R.id.ll_wx, R.id.txt_yszc, R.id.txt_yhxy})
    void onViewClick(View view) {
        if (R.id.txt_forget_pwd == view.getId()) {   //忘记密码
            startActivity(new Intent(this, ForgetPwdActivity.class));
        } else if (R.id.txt_regist == view.getId()) {   //注册
            startActivity(new Intent(this, RigistActivity.class));
        } else if (R.id.txt_btn == view.getId()) {   //登录按钮
            // Both fields are trimmed, so surrounding spaces neither count toward the password
            // length nor get sent.
            String phone = mEdtName.getText().toString().trim();
            String pwd = mEdtPwd.getText().toString().trim();
            // The check-box gate comes before the field checks, so an unticked box shows its toast
            // even when both fields are empty.
            if (!checkBox.isChecked()) {
                ToastUtils.show("请选择隐私政策", this);
                return;
            }
            if (StringUtil.isBlank(phone) || StringUtil.isBlank(pwd)) {
                ToastUtils.show("用户名或密码不能为空", this);
            } else if (pwd.length() < 6 || pwd.length() > 30) {
                ToastUtils.show("密码格式有误", this);
            } else {
                // The result arrives later, through loginSuccess or connError.
                loginPresenter.login(phone, pwd);
            }
        } else if (R.id.ll_wx == view.getId()) {   //微信登录
            if (!checkBox.isChecked()) {
                ToastUtils.show("请选择隐私政策", this);
                return;
            }
            loginThird();
        } else if (R.id.txt_yszc == view.getId()) {   //隐私政策
            // Both document links open the same WebViewActivity and differ only in the title
            // extra, which is the only extra passed.
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "隐私政策");
            startActivity(intent);
        } else if (R.id.txt_yhxy == view.getId()) {   //用户协议
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "用户协议");
            startActivity(intent);
        }
    }

    @Override
    public void loginSuccess(LoginRes loginBean) {
        // The phone is re-read from the name field when the response arrives, so it reflects the
        // field at that moment rather than the value that was sent.
        loginBean.setPhone(mEdtName.getText().toString().trim());
        sharedPreferencesUtil.setUid(loginBean);  //保存uid
        // Other screens learn of the login through this event; finish then closes this screen.
        EventBus.getDefault().post(new LoginSuccessEvent());
        finish();
    }

    @Override
    public void rigistSuccess(RegistSuccess registSuccess) {
        // Counts as success only for a non-null response whose uid is non-null and non-empty. The
        // uid and the phone typed into the dialog are then saved the same way as a password login.
        if (null != registSuccess && null != registSuccess.getUid() && registSuccess.getUid().length() > 0) {
            LoginRes userBean = new LoginRes();
            userBean.setUid(registSuccess.getUid());
            userBean.setPhone(thirdPhone);
            sharedPreferencesUtil.setUid(userBean);  //保存uid
            EventBus.getDefault().post(new LoginSuccessEvent());
            finish();
        } else {
            ToastUtils.show("三方登录失败", this);
        }

    }

    @Override
    public void thirdLoginSuccess(ThirdLoginSuccess thirdLoginSuccess) {
        if (null != thirdLoginSuccess) {
            // The account counts as bound only when bind equals "1" and id is not blank. For
            // example, bind null, bind "0", or bind "1" with a blank id all open the phone dialog.
            if (null == thirdLoginSuccess.getBind() || !"1".equals(thirdLoginSuccess.getBind())
                    || StringUtil.isBlank(thirdLoginSuccess.getId())) {   //是否已绑定，1为是
                //显示对话框
                CommonEditDialog commonEditDialog = new CommonEditDialog();
                commonEditDialog.setOnConfirmListener(new CommonEditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String str) {
                        // The entered text becomes the phone for registration, and the WeChat user
                        // id, icon and name come from the platDB captured earlier.
                        hideSoftKeyboard(LoginActivity.this);
                        if (null != platDB) {
                            thirdPhone = str;
                            loginPresenter.rigist(str, "wx", platDB.getUserId(), platDB.getUserIcon(), platDB.getUserName());
                        }
                    }
                });
                // The dialog is shown under a fixed tag through the support fragment manager.
                commonEditDialog.showDialogWithTag(getSupportFragmentManager(), "common_edit_dialog");

            } else {
                // Bound account: the server id is saved as the uid with no phone, then the same
                // event-and-finish steps follow.
                LoginRes userBean = new LoginRes();
                userBean.setUid(thirdLoginSuccess.getId());
                sharedPreferencesUtil.setUid(userBean);
                EventBus.getDefault().post(new LoginSuccessEvent());
                finish();
            }
        } else {
            ToastUtils.show("登录失败", mContext);
        }
    }


    /**
     * Starts a WeChat authorization and profile fetch. Results reach the listener, and every
     * branch posts its UI work with runOnUiThread so that presenter calls and toasts run on the
     * main thread.
     */
    private void loginThird() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // Clears the stored account so that this attempt does not reuse an earlier authorization.
        platform.removeAccount(true);
        platform.SSOSetting(false);  //设置false表示使用SSO授权方式
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {   //第三方登录成功回调
                // Only the user-info action leads to the server login; other completed actions are
                // ignored.
                if (action == Platform.ACTION_USER_INFOR) {
                    // platDB is assigned before the runnable is posted, so the runnable and any
                    // later bind dialog read the same data.
                    platDB = platform.getDb();  //获取数据库中的用户数据，openid、nickname、icon、sex等
                    //尝试登录服务器
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            loginPresenter.thirdLogin("wx", platDB.getUserId(), platDB.getUserName(), platDB.getUserIcon());
                        }
                    });
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {   //第三方登录失败回调
                String msg = throwable.getMessage();
                // The missing-client case is recognised by comparing the throwable's message with
                // this exact string; any other error gets the generic failure toast.
                if ("WechatClientNotExistException".equals(msg)) {   //未安装微信客户端
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtils.show("请安装微信客户端", LoginActivity.this);
                        }
                    });
                } else {
                    LoginActivity.this.runOnUiThread(() -> ToastUtils.show("登录失败", LoginActivity.this));
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {   //取消登录回调
                LoginActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtils.show("已取消", LoginActivity.this);
                    }
                });
            }

        });
        // Requesting the authorized user's own profile is what produces the ACTION_USER_INFOR
        // completion handled above.
        platform.showUser(null);   //获取用户资料
    }

    @Override
    public void connError(String string) {
        super.connError(string);
        hideSoftKeyboard(this);
    }

}
