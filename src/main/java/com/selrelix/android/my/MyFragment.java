/*
 * Shows the profile tab: a header with avatar, phone, id and score count when the user is logged
 * in, or a login prompt otherwise, above a fixed menu list. Login state from sharedPreferencesUtil
 * is checked in initData, on pull-to-refresh and on each login event. When the user is logged in,
 * the presenter requests user info and the score count, and the two success callbacks fill the
 * header and end the refresh. Menu and header clicks open other screens, and the last user info
 * response is cached so it can be passed on. The fragment registers with EventBus in initView and
 * unregisters when its view or the fragment itself is destroyed.
 */
package com.selrelix.android.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selrelix.android.R;
import com.selrelix.android.aboutus.AboutUsActivity;
import com.selrelix.android.adapter.MyItemListAdapter;
import com.selrelix.android.address.AddressActivity;
import com.selrelix.android.customerservice.CustomerService;
import com.selrelix.android.green.GreenActivity;
import com.selrelix.android.login.LoginActivity;
import com.selrelix.android.message.MessageListActivity;
import com.selrelix.android.mycard.MyCardActivity;
import com.selrelix.android.myinfo.MyInfoActivity;
import com.selrelix.android.opinion.OpinionActivity;
import com.selrelix.android.setting.SettingActivity;
import com.selrelix.android.shoporder.ShopOrderActivity;
import com.selrelix.android.waterorder.WaterOrderActivity;
import com.selrelix.base.base.BaseFragment;
import com.selrelix.base.bean.event.GetScoreEvent;
import com.selrelix.base.bean.event.LoginSuccessEvent;
import com.selrelix.base.bean.res.GetScordNumDate;
import com.selrelix.base.bean.res.GetUserInfoSuccess;
import com.selrelix.base.utils.DensityUtil;
import com.selrelix.base.utils.ImageUtil;
import com.selrelix.base.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MyFragment extends BaseFragment<MyPresenter> implements IMyView.View {

    public static String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    @BindView(R.id.iv_bg)
    ImageView mIvbg;

    @BindView(R.id.recy_my)
    RecyclerView mRecyMyList;

    @BindView(R.id.smart_my)
    SmartRefreshLayout mSmartRefresh;

    @BindView(R.id.txt_login)
    TextView mTxtLogin;

    @BindView(R.id.ll_no_login)
    LinearLayout mLayoutLogin;

    @BindView(R.id.const_my_table)
    ConstraintLayout mConstTable;

    @BindView(R.id.iv_setting)
    ImageView mIvSetting;

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;

    @BindView(R.id.txt_name)
    TextView mTxtName;

    @BindView(R.id.iv_icon_my)
    ImageView mIvMy;

    @BindView(R.id.txt_shop_num)
    TextView mTxtNum;

    @BindView(R.id.txt_user_id)
    TextView mTxtUid;

    @BindView(R.id.const_test)
    ConstraintLayout mConstTest;

    private RxPermissions rxPermissions;

    /**
     * Last user info from the server. It stays null until getUserInfoSuccess runs, and until then
     * taps on the avatar, name and id do nothing.
     */
    private GetUserInfoSuccess getUserInfoSuccess;


    /**
     * Menu labels in display order. The item click handler maps positions 0 to 8 to screens by
     * index, so reordering this array changes which screen each label opens.
     */
    private String[] itemName = {"加油订单", "新手教程", "商品订单", "收货地址", "系统消息", "分享好友", "意见反馈", "关于我们", "联系客服"};



    private MyPresenter myPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        rxPermissions = new RxPermissions(this);
        initSwiprefresh(mSmartRefresh);
        // Registers here so that login and score events reach this fragment. onDestroyView
        // unregisters it, and recreating the view registers it again.
        EventBus.getDefault().register(this);
        initHotAdapter();
        ImageUtil.loadRoundImg(getContext(), R.mipmap.ic_logo, mIvMy, DensityUtil.dip2px(getContext(), 20.0F));
    }

    @Override
    protected void initData() {
        myPresenter = new MyPresenter(this);
        // When logged in, shows the header and loads user info and the score for the stored uid.
        // Otherwise the login prompt replaces the header.
        if (sharedPreferencesUtil.judgeLogin()) {
            mConstTable.setVisibility(android.view.View.VISIBLE);
            mLayoutLogin.setVisibility(android.view.View.GONE);
            myPresenter.getUserInfo(sharedPreferencesUtil.getUserInfo().getUid());
            myPresenter.getScardNum(sharedPreferencesUtil.getUserInfo().getUid());
        } else {
            mConstTable.setVisibility(android.view.View.GONE);
            mLayoutLogin.setVisibility(android.view.View.VISIBLE);
        }
        ImageUtil.loadRoundImg(getContext(),R.mipmap.bg_my_icon,mIvbg,20);

    }

    @Override
    protected void initListener() {
        // Refresh repeats the login check from initData.
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (sharedPreferencesUtil.judgeLogin()) {
                    mConstTable.setVisibility(android.view.View.VISIBLE);
                    mLayoutLogin.setVisibility(android.view.View.GONE);
                    myPresenter.getUserInfo(sharedPreferencesUtil.getUserInfo().getUid());
                    myPresenter.getScardNum(sharedPreferencesUtil.getUserInfo().getUid());
                } else {
                    // When logged out, no request is sent, so the indicator is ended here instead
                    // of in a success callback.
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    mSmartRefresh.finishRefresh();
                }


            }
        });
    }

    private void initHotAdapter(){
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyMyList.setLayoutManager(manager);
        mRecyMyList.setHasFixedSize(true);
        mRecyMyList.setNestedScrollingEnabled(false);
        mRecyMyList.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL,1, R.color.color_F6F6F6));
        // Copies the labels into a new mutable list, so the adapter does not hold the fixed-size
        // list that Arrays.asList returns.
        MyItemListAdapter myItemListAdapter = new MyItemListAdapter(R.layout.recy_my_item, new ArrayList<>(Arrays.asList(itemName)));
        mRecyMyList.setAdapter(myItemListAdapter);
        myItemListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull android.view.View view, int position) {
                // Every menu item requires login, and a logged-out tap opens login instead of the
                // chosen screen.
                if (!sharedPreferencesUtil.judgeLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }

                // Example: position 4 is the fifth label and opens MessageListActivity. Position 5
                // opens the share sheet instead of a screen.
                if (position == 0) {
                    startActivity(new Intent(getContext(), WaterOrderActivity.class));
                } else if (position == 1) {
                    startActivity(new Intent(getContext(), GreenActivity.class));
                } else if (position == 2) {
                    startActivity(new Intent(getContext(), ShopOrderActivity.class));
                } else if (position == 3) {
                    startActivity(new Intent(getContext(), AddressActivity.class));
                }else if(position ==4){
                    startActivity(new Intent(getContext(), MessageListActivity.class));
                } else if(position ==5){
                    showShare();
                }else if(position ==6){
                    startActivity(new Intent(getContext(), OpinionActivity.class));
                }else if(position ==7){
                    startActivity(new Intent(getContext(), AboutUsActivity.class));
                }else  if(position ==8){
                    startActivity(new Intent(getContext(), CustomerService.class));
                }
            }
        });
    }

    /**
     * Returns true only when the package manager finds application info for the name, using the
     * uninstalled-packages flag. A null or empty name returns false without a lookup, and an
     * unknown name returns false through NameNotFoundException.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }



    @Override
    public void onClick(android.view.View v) {
    }

    /**
     * A single handler serves all the header views, and the id of the clicked view picks the
     * screen to open.
     */
    @OnClick({R.id.iv_setting, R.id.txt_login, R.id.iv_icon, R.id.txt_name, R.id.iv_bg, R.id.txt_user_id, R.id.iv_icon_my})
    void onViewClick(android.view.View v) {
        int id = v.getId();
        if (R.id.iv_setting == id) {
            startActivity(new Intent(getContext(), SettingActivity.class));
        } else if (R.id.txt_login == id) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        } else if ((R.id.iv_icon) == id || R.id.txt_name == id || R.id.txt_user_id == id) {

            // The profile screen needs the cached user info, so these taps are ignored until the
            // first user info response arrives.
            if (getUserInfoSuccess == null) {
                return;
            }

            Intent intent = new Intent(getContext(), MyInfoActivity.class);
            intent.putExtra("userInfo", getUserInfoSuccess);
            startActivity(intent);
        } else if (R.id.iv_bg == id) {
            Intent intent = new Intent(getContext(), MyCardActivity.class);
            // Passes the score count as currently shown, trimmed, under the key money. Before the
            // score response arrives, it is whatever text the layout holds.
            intent.putExtra("money", mTxtNum.getText().toString().trim());
            startActivity(intent);
        } 
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(LoginSuccessEvent loginSuccessEvent) {
        // Runs on the main thread, so it can change view visibility directly. The logged-out
        // branch hides the header with INVISIBLE, which keeps its space, whereas initData uses
        // GONE.
        if (sharedPreferencesUtil.judgeLogin()) {
            mConstTable.setVisibility(android.view.View.VISIBLE);
            mLayoutLogin.setVisibility(android.view.View.GONE);
            myPresenter.getUserInfo(sharedPreferencesUtil.getUserInfo().getUid());
            myPresenter.getScardNum(sharedPreferencesUtil.getUserInfo().getUid());
        } else {
            mConstTable.setVisibility(android.view.View.INVISIBLE);
            mLayoutLogin.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getScoreDate(GetScoreEvent getScoreEvent) {
        // Reloads only the score count for the stored uid and leaves the rest of the header as it
        // is.
        myPresenter.getScardNum(sharedPreferencesUtil.getUserInfo().getUid());
    }

    @Override
    public void onDestroyView() {
        // Unregisters together with the view, because the event handlers update views that no
        // longer exist after this point.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void getUserInfoSuccess(GetUserInfoSuccess getUserInfoSuccess) {
        Log.i(TAG, "getUserInfoSuccess: "+getUserInfoSuccess.toString());
        this.getUserInfoSuccess = getUserInfoSuccess;
        // The avatar URL is the host from the selrelix.imageHost system property, or a fixed
        // default, followed by the icon path from the response.
        ImageUtil.loadCropCircle(getContext(), System.getProperty("selrelix.imageHost", "https://www.app-host.example") + getUserInfoSuccess.getIcon(), mIvIcon);
        // The name line shows the phone number from the response, while the id line uses the
        // stored uid instead of a value from the response.
        mTxtName.setText(getUserInfoSuccess.getPhone());
        mTxtUid.setText("我的ID：" + sharedPreferencesUtil.getUserInfo().getUid());
        // Both success callbacks end the refresh, so the indicator stops as soon as the first of
        // the two responses arrives.
        mSmartRefresh.finishRefresh();
    }

    /**
     * Builds a one-key share sheet with a title, links, empty text and an image, then shows it
     * using this fragment's context.
     */
    private void showShare() {
        final OnekeyShare oks = new OnekeyShare();
// 标题
        oks.setTitle("示例APP给你送福利啦~");
// 标题的网络链接
        oks.setTitleUrl("http://sharesdk.cn");
// 分享文本
        oks.setText("");
        oks.setUrl("https://app-host.example/");
        oks.setImageUrl("https://img.alicdn.com/i4/151742759/O1CN01kqx0Dm1WFfMY3lCIy_!!151742759-0-lubanu-s.jpg");
// 启动分享GUI
        oks.show(getContext());
    }

    @Override
    public void onDestroy() {
        // Checked first because onDestroyView may already have unregistered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void getScordNumSuccess(GetScordNumDate getScordNumDate) {
        mSmartRefresh.finishRefresh();
        mTxtNum.setText(getScordNumDate.getIntergral());
    }
}
