/*
 * Shows the orders screen as five swipeable pages, one WaterOrderFragment for each entry of
 * mTitles, with a sliding tab strip kept in step with the pager. initView sets up the status bar,
 * then builds the pager, then attaches the tab strip to it. The tab setup has to come after the
 * adapter is set, because the strip reads its pages from the pager. Each page learns which list it
 * shows only from the "postion" argument it is given here.
 */
package com.selrelix.android.waterorder;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.R;
import com.selrelix.android.adapter.ShopAdapter;
import com.selrelix.android.waterorder.detail.WaterOrderFragment;
import com.selrelix.base.base.BaseActivity;

public class WaterOrderActivity extends BaseActivity<WaterOrderPresenter> implements WaterOrderContract {
    @BindView(R.id.include_title)
    FrameLayout mFlTitle;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.cyclope_tab_layout)
    SlidingTabLayout slidingTabLayout;
    /**
     * The array's length sets the page count. Each index is also the "postion" passed to the page
     * at that index, so adding a title adds a page and needs a matching type code in
     * WaterOrderFragment.
     */
    String[] mTitles = {"全部","已支付","退款申请中","已退款","退款失败"};
    @Override
    protected void initView() {
        // Transparent status bar with a dark font; init applies these settings to this activity.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        initViewpager();
        initViewpagerIndicater();
    }

    @Override
    protected void initData() {
        initTitleBar(mFlTitle,"加油订单");
    }
    private void initViewpager(){
        ShopAdapter adapter = new ShopAdapter(getSupportFragmentManager());
        for (int i=0;i<mTitles.length;i++){
            // A new fragment for each title, so every page keeps its own list, page number and
            // presenter.
            WaterOrderFragment fragment = new WaterOrderFragment();
            Bundle bundle = new Bundle();
            // The key is spelled "postion" and must match the key WaterOrderFragment reads. If it
            // is missing, Bundle.getInt returns 0 and the page shows the first type code.
            bundle.putInt("postion",i);
            fragment.setArguments(bundle);
            adapter.addFragment(fragment,mTitles[i]);
        }
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    private void initViewpagerIndicater() {
        slidingTabLayout.setTabSpaceEqual(false);
        // The titles come from mTitles, the same array the page loop ran over, so the tab count
        // matches the adapter's page count.
        slidingTabLayout.setViewPager(mViewPager,mTitles);
        slidingTabLayout.setCurrentTab(0);
        slidingTabLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.color_1F92DB));
        slidingTabLayout.setIndicatorWidth(30.0f);
        slidingTabLayout.setIndicatorHeight(3.0f);
//        设置字体颜色
        slidingTabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.color_1F92DB));
        slidingTabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.color_606060));
        // Tapping a tab moves the pager to that page; reselecting the current tab does nothing.
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_water_order;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(android.view.View view) {

    }
}
