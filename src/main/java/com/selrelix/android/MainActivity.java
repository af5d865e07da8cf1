/*
 * Hosts three tab fragments in one container and switches between them from a bottom bar of three
 * icon-and-label buttons. initFragment sets up the home tab and, after recreation, recovers the
 * tabs the fragment manager restored, using their tags "0", "1" and "2". A click turns every
 * button grey, highlights the tapped one, moves lastSelectedPosition into firstSelectedPosition
 * and calls changeFragment. changeFragment hides the old tab and adds or shows the new one in a
 * single transaction. The back key asks for confirmation in a dialog before finishing.
 */
package com.selrelix.android;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.home.HomeFragment;
import com.selrelix.android.my.MyFragment;
import com.selrelix.android.shop.ShopFragment;
import com.selrelix.base.base.BaseActivity;
import com.selrelix.base.dialog.CommonDialog;

public class MainActivity extends BaseActivity {


    /**
     * Tab selected before the latest click. It is -1 until the first click, and hideFragment then
     * hides nothing because -1 falls to its default case.
     */
    int firstSelectedPosition=-1;
    /**
     * Current tab: 0 home, 1 shop, 2 my. It starts at 0 because initFragment shows home.
     */
    int lastSelectedPosition=0;

    /**
     * Shop and my are created on their first selection. Tabs are hidden rather than removed, so
     * each instance is reused on later visits.
     */
    private HomeFragment mHhomeFragment;
    private ShopFragment mShopFragment;
    private MyFragment mMyFragment;

    private FragmentManager fragmentManager;
    /**
     * Filled in by MainActivity_ViewBinding, which also routes clicks on the three layouts to
     * onViewClick.
     */
    @BindView(R.id.ll_homebar_line)
    LinearLayout mLayoutOnLine;
    @BindView(R.id.tv_homebar_line)
    TextView mTxtOnline;
    @BindView(R.id.iv_homebar_line)
    ImageView mIvOnline;


    @BindView(R.id.ll_homebar_client)
    LinearLayout mLayoutClient;
    @BindView(R.id.tv_homebar_client)
    TextView mTxtClent;
    @BindView(R.id.iv_homebar_client)
    ImageView mIvClient;

    @BindView(R.id.ll_homebar_task)
    LinearLayout mLayoutTask;
    @BindView(R.id.tv_homebar_task)
    TextView mTxtTask;
    @BindView(R.id.iv_homebar_task)
    ImageView mIvTask;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        
        // Status bar styling is applied before the fragments are set up.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        initFragment();
        
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.ll_homebar_line,R.id.ll_homebar_client,R.id.ll_homebar_task})
    void onViewClick(View view){
        // Greys out all three buttons first, so only the tapped one ends up highlighted.
        initBottonBar();
        switch (view.getId()){
            case R.id.ll_homebar_line:
                mIvOnline.setBackgroundResource(R.mipmap.ic_home_item_line_sel);
                mTxtOnline.setTextColor(this.getResources().getColor(R.color.color_1983d1));
                // Tapping the tab that is already open makes both positions equal, for example 1
                // and 1, so changeFragment commits nothing.
                firstSelectedPosition = lastSelectedPosition;
                lastSelectedPosition=0;
                changeFragment();

                break;
            case R.id.ll_homebar_client:
                mIvClient.setBackgroundResource(R.mipmap.ic_home_item_client_sel);
                mTxtClent.setTextColor(this.getResources().getColor(R.color.color_1983d1));
                firstSelectedPosition = lastSelectedPosition;
                lastSelectedPosition=1;
                changeFragment();
                break;
            case R.id.ll_homebar_task:
                mIvTask.setBackgroundResource(R.mipmap.ic_home_item_task_sel);
                mTxtTask.setTextColor(this.getResources().getColor(R.color.color_1983d1));
                firstSelectedPosition = lastSelectedPosition;
                lastSelectedPosition=2;
                changeFragment();
                break;
            default:
                break;
        }
    }

    /**
     * updataStateBar(true) runs before the equality check, so it runs even when the tab does not
     * change.
     */
    private void changeFragment() {
        updataStateBar(true);
        if(firstSelectedPosition==lastSelectedPosition){
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fade animations apply both to hiding the old tab and to adding or showing the new
        // one in this transaction.
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

        hideFragment(fragmentTransaction);

        switch (lastSelectedPosition){
            case 0:
                // The first visit creates the fragment and adds it under its tag, which lets
                // initFragment find it again after recreation.
                if (null == mHhomeFragment) {
                    mHhomeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.fl_home,mHhomeFragment,"0");
                } else if (mHhomeFragment.isAdded()) {
                    fragmentTransaction.show(mHhomeFragment);
                }
                break;
            case 1:
                if (null == mShopFragment) {
                    mShopFragment = new ShopFragment();
                    fragmentTransaction.add(R.id.fl_home,mShopFragment,"1");

                } else {
                    if (mShopFragment.isAdded()) {
                        fragmentTransaction.show(mShopFragment);
                    }
                }
                break;
            case 2:
                if (null == mMyFragment) {
                    mMyFragment = new MyFragment();
                    fragmentTransaction.add(R.id.fl_home,mMyFragment,"2");
                } else {
                    if (mMyFragment.isAdded()) {
                        fragmentTransaction.show(mMyFragment);
                    }
                }

                break;

        }
        // commitAllowingStateLoss lets the switch go ahead even after state was saved, but that
        // change is lost if the activity is then restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction ft) {
        // Only the previously selected tab is hidden; the other tabs are already hidden from
        // earlier switches or from initFragment.
        switch (firstSelectedPosition){
            case 0:
                if ( null != mHhomeFragment  && mHhomeFragment.isAdded()) {
                    ft.hide(mHhomeFragment);

                }
                break;
            case 1:
                if ( null != mShopFragment  && mShopFragment.isAdded()) {
                    ft.hide(mShopFragment);

                }
                break;
            case 2:
                if (null != mMyFragment  && mMyFragment.isAdded()) {
                    ft.hide(mMyFragment);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Resets all three buttons to their unselected icons and the grey text colour.
     */
    private void initBottonBar() {
        mIvOnline.setBackgroundResource(R.mipmap.ic_home_item_line);
        mTxtOnline.setTextColor(this.getResources().getColor(R.color.color_BCBCBC));

        mIvClient.setBackgroundResource(R.mipmap.ic_home_item_client);
        mTxtClent.setTextColor(this.getResources().getColor(R.color.color_BCBCBC));

        mIvTask.setBackgroundResource(R.mipmap.ic_home_item_task);
        mTxtTask.setTextColor(this.getResources().getColor(R.color.color_BCBCBC));
    }



    /**
     * Home is added at startup without changeFragment, which matches lastSelectedPosition starting
     * at 0. When the activity is recreated, the manager has already restored the tabs it had: they
     * are taken back by their tags, and home is shown again with the others hidden.
     */
    private void initFragment() {

        // Each cast expects the fragment stored under that tag to be of the matching type.
        fragmentManager = getSupportFragmentManager();
        mHhomeFragment = (HomeFragment) fragmentManager.findFragmentByTag("0");
        mShopFragment = (ShopFragment) fragmentManager.findFragmentByTag("1");
        mMyFragment = (MyFragment) fragmentManager.findFragmentByTag("2");
        //开始事务
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (mHhomeFragment == null) {
            mHhomeFragment = new HomeFragment();
            //将fragment添加到容器里
            fragmentTransaction.add(R.id.fl_home,mHhomeFragment,"0");
        }
        // Shows home explicitly, since a restored home instance may have been hidden when the
        // activity was destroyed.
        fragmentTransaction.show(mHhomeFragment);
        if (mShopFragment != null) fragmentTransaction.hide(mShopFragment);
        if (mMyFragment != null) fragmentTransaction.hide(mMyFragment);
        //提交事务
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Stays empty; bottom-bar clicks reach onViewClick through the binding instead.
     */
    @Override
    public void onClick(View view) {
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed here and never reaches the default handling, so the activity closes
        // only through the dialog's confirm action.
        if (keyCode == KeyEvent.KEYCODE_BACK){

            CommonDialog dialog = new CommonDialog();
            Bundle bundle = new Bundle();
            bundle.putString(CommonDialog.DIALOG_COMMON_TITLE, "退出");
            bundle.putString(CommonDialog.DIALOG_COMMON_CONTENT, "确定要退出吗？");
            dialog.setArguments(bundle);
            // Not cancelable, so the dialog closes only through its confirm or cancel action.
            dialog.setCancelable(false);
            dialog.setOnConfirmListener(() -> finish());
            dialog.setOnCancelListener(() -> {
                dialog.dismiss();
            });
            dialog.showDialogWithTag(getSupportFragmentManager(), "common_dialog");
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
