/*
 * Shows the product-order screen: a title bar, a pager with one order-list fragment per status
 * title, and a sliding tab strip kept in step with the pager. initView builds the pager first and
 * only then attaches the tab strip, because the strip reads its pages from the adapter already set
 * on the pager. Both helpers use the bound view fields, so those must be set before initView runs.
 */
package com.selrelix.android.shoporder;

import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.R;
import com.selrelix.android.adapter.ShopAdapter;
import com.selrelix.android.shoporder.detail.ShopOrderDetailFragment;
import com.selrelix.base.base.BaseActivity;

/**
 * 商品订单页面
 */
public class ShopOrderActivity extends BaseActivity<ShopOrderPresenter> implements ShopOrderContract {

    @BindView(R.id.cyclope_tab_layout)
    SlidingTabLayout slidingTabLayout;

    @BindView(R.id.viewpager)
    ViewPager         mViewPager;
    @BindView(R.id.include_title)
    FrameLayout       mFlTitle;

    /**
     * Tab titles in display order. The array length sets the number of pages, and index i is both
     * page i and tab i, so reordering or adding a title changes both together.
     */
    String[] mTitles = {
            "全部",
            "待付款",
            "待发货",
            "待收货",
            "交易完成"
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order;
    }

    @Override
    protected void initView() {
        // Draws behind a transparent status bar and switches its icons and text to dark.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        initTitleBar(mFlTitle, "商品订单");
        // Order matters: the adapter must be on the pager before setViewPager is called in the
        // next step.
        initViewpager();
        initViewpagerIndicater();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(android.view.View v) {
    }

    private void initViewpager() {
        // Each title gets its own new, identical fragment instance, so the pages are separate
        // objects in the same order as mTitles.
        ShopAdapter adapter = new ShopAdapter(getSupportFragmentManager());
        for (int i = 0;i < mTitles.length;i++) {
            adapter.addFragment(new ShopOrderDetailFragment(), mTitles[i]);
        }
        mViewPager.setAdapter(adapter);
        // The listener bodies are empty, so page changes trigger nothing here; the tab strip
        // follows swipes through setViewPager instead.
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

    /**
     * 订单状态tab
     */
    private void initViewpagerIndicater() {
        // Tabs size to their text instead of sharing the width equally.
        slidingTabLayout.setTabSpaceEqual(false);
        slidingTabLayout.setViewPager(mViewPager, mTitles);
        // Starts on tab 0, the first title.
        slidingTabLayout.setCurrentTab(0);
        slidingTabLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.color_EA3A53));
        slidingTabLayout.setIndicatorWidth(30f);
        slidingTabLayout.setIndicatorHeight(3f);
        slidingTabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.color_EA3A53));
        slidingTabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.color_606060));
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager; swipes reach the strip through setViewPager, so
                // both directions stay in sync.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
}
