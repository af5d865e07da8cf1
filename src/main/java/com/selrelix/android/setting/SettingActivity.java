/*
 * Settings screen that shows the cache size and offers clearing the cache, opening the privacy
 * policy or user agreement pages, and logging out. initData fills in the cache size and hides the
 * logout entry when no user is logged in. All four entries go through onViewClick. The two
 * destructive actions open a non-cancelable CommonDialog and act only on confirm. Logout removes
 * the WeChat authorization, clears the saved preferences, posts a LoginSuccessEvent, starts the
 * Alibaba Baichuan logout and closes the screen.
 */
package com.selrelix.android.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.R;
import com.selrelix.android.webview.WebViewActivity;
import com.selrelix.base.base.BaseActivity;
import com.selrelix.base.bean.event.LoginSuccessEvent;
import com.selrelix.base.dialog.CommonDialog;
import com.selrelix.base.utils.DataManagerUtil;
import com.selrelix.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract {
    @BindView(R.id.include_title)
    FrameLayout mFlTitle;
    //清除缓存
    @BindView(R.id.txt_cache_num)
    TextView mTxtNum;
    //退出
    @BindView(R.id.txt_exit)
    TextView mTxtExit;
    @BindView(R.id.fl_item_one)
    FrameLayout mFlOne;
    @BindView(R.id.fl_item_three)
    FrameLayout mFlThree;
    @BindView(R.id.fl_item_four)
    FrameLayout mFlFour;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // This makes the status bar transparent with dark icons, and it runs before the title bar
        // is set up.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();//初始化状态栏透明
        initTitleBar(mFlTitle, "设置");
    }

    @Override
    protected void initData() {
        //设置缓存大小
        try {
            mTxtNum.setText(DataManagerUtil.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The exit entry stays visible only for a logged-in user, because logging out needs an
        // active login.
        if(sharedPreferencesUtil.judgeLogin()) {
            //已经登录可以退出
        } else {
            mTxtExit.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * The ids here match the click bindings in SettingActivity_ViewBinding, and each case below
     * handles one of them.
     */
    @OnClick({R.id.fl_item_one, R.id.fl_item_three, R.id.fl_item_four, R.id.txt_exit})
    void onViewClick(android.view.View view) {
        switch (view.getId()) {
            //清除缓存
            case R.id.fl_item_one:
                CommonDialog dialog = new CommonDialog();
                Bundle bundle=new Bundle();
                bundle.putString(CommonDialog.DIALOG_COMMON_TITLE,"提示");
                bundle.putString(CommonDialog.DIALOG_COMMON_CONTENT,"确定要清空缓存？");
                dialog.setArguments(bundle);
                // Making the dialog non-cancelable means it closes only through its confirm or
                // cancel button, not by back or an outside tap.
                dialog.setCancelable(false);
                dialog.setOnConfirmListener(() -> {
                    // The cache is cleared first and then measured again, so after confirming the
                    // label shows the size that remains.
                    DataManagerUtil.clearAllCache(SettingActivity.this);
                    try {
                        mTxtNum.setText(DataManagerUtil.getTotalCacheSize(mContext));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                dialog.setOnCancelListener(() -> {
                    dialog.dismiss();
                });
                // Both dialogs use the same tag, "common_dialog".
                dialog.showDialogWithTag(getSupportFragmentManager(),"common_dialog");
                break;

            //隐私政策
            case R.id.fl_item_three:
                // The web view screen gets only a title extra, so it is WebViewActivity that
                // decides what to load from it.
                Intent reportIntent = new Intent(SettingActivity.this, WebViewActivity.class);
                reportIntent.putExtra("title", "隐私政策");
                startActivity(reportIntent);
                break;
            //用户协议
            case R.id.fl_item_four:
                Intent advice = new Intent(SettingActivity.this, WebViewActivity.class);
                advice.putExtra("title", "用户协议");
                startActivity(advice);
                break;
            //退出登录
            case R.id.txt_exit:
                CommonDialog dialog2 = new CommonDialog();
                Bundle bundle2=new Bundle();
                bundle2.putString(CommonDialog.DIALOG_COMMON_TITLE,"提示");
                bundle2.putString(CommonDialog.DIALOG_COMMON_CONTENT,"您确定要退出登录吗？");
                dialog2.setArguments(bundle2);
                dialog2.setCancelable(false);
                // The steps run in order on confirm: the WeChat account is removed, the stored
                // login is cleared, and the event is posted. Then the Baichuan logout is started
                // and the activity finishes without waiting for that logout's callback.
                dialog2.setOnConfirmListener(() -> {
                    //清除第三方授权登录
                    Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                    weixin.removeAccount(true);
                    sharedPreferencesUtil.clearData();
                    // Despite its name, LoginSuccessEvent is posted here on logout, so its
                    // subscribers are told to react to the change in login state.
                    EventBus.getDefault().post(new LoginSuccessEvent());
                    //阿里百川退出
                    logout();
                    finish();
                });
                dialog2.setOnCancelListener(() -> {
                    dialog2.dismiss();
                });
                dialog2.showDialogWithTag(getSupportFragmentManager(),"common_dialog");
                break;
            default:
                break;
        }
    }

    /**
     * AlibcLogin.logout reports back through the callback.
     */
    public void logout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                // On success it shows a toast with the login result code, nickname and openId.
                ToastUtils.show(loginResult+"userNick=="+userNick+"loginResult=="
                        +loginResult+"openId=="+openId, SettingActivity.this);
            }

            // A failed Baichuan logout is ignored, and the local logout has already happened by
            // this point.
            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Clicks on this screen are handled by onViewClick, so this override does nothing.
     */
    @Override
    public void onClick(android.view.View view) {

    }
}
