/*
 * Shop container screen: it builds a three-tab pager whose first page is a HomeShopFragment and
 * whose other pages are ShopNormalFragment instances, each given its tab title as a "title"
 * argument. A SlidingTabLayout is attached to the same pager so that tab taps and swipes stay in
 * step. initViewpager has to run before initViewpagerIndicater, so the pager already has its
 * adapter when the tab layout attaches to it. The message icon copies a string resource to the
 * clipboard, and the search bar opens SearchActivity.
 */
package com.selrelix.android.shop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.selrelix.android.R;
import com.selrelix.android.adapter.ShopAdapter;
import com.selrelix.android.search.SearchActivity;
import com.selrelix.android.shop.home.HomeShopFragment;
import com.selrelix.android.shop.normal.ShopNormalFragment;
import com.selrelix.base.base.BaseFragment;
import com.selrelix.base.utils.ToastUtils;

/**
 * @const 商城模块
 */
public class ShopFragment extends BaseFragment<ShopPresenter> implements IShopView.View {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.cyclope_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.iv_msg)
    ImageView mIvMsg;
    @BindView(R.id.ll_search)
    LinearLayout mLayoutSearch;

    /**
     * The order here decides which page gets which fragment, and the same array feeds the tab
     * layout, so adding a title adds both a page and a tab.
     */
    String[] mTitles = {"今日推荐", "爆款商品", "猜你喜欢"};

    @Override
    protected void initView() {
        initViewpager();
        initViewpagerIndicater();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    private void initViewpager() {
        // The child fragment manager ties the pages' lifecycle to this fragment, which hosts them
        // as nested fragments.
        ShopAdapter adapter = new ShopAdapter(getChildFragmentManager());
        for (int i = 0; i < mTitles.length; i++) {
            if (i == 0) {
                HomeShopFragment fragment = new HomeShopFragment();//首页商城
                Bundle bundle = new Bundle();
                // HomeShopFragment reads this "title" in initData and uses it as its search
                // keyword.
                bundle.putString("title", mTitles[i]);
                fragment.setArguments(bundle);
                adapter.addFragment(fragment, mTitles[i]);
            } else {
                ShopNormalFragment fragment = new ShopNormalFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", mTitles[i]);
                fragment.setArguments(bundle);
                adapter.addFragment(fragment, mTitles[i]);
            }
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
        slidingTabLayout.setTabSpaceEqual(true);
        // Uses the titles array rather than adapter titles, so the tab labels follow mTitles in
        // the same order as the pages.
        slidingTabLayout.setViewPager(mViewPager, mTitles);
        slidingTabLayout.setCurrentTab(0);
        slidingTabLayout.setIndicatorColor(ContextCompat.getColor(getActivity(),R.color.color_347DAA));
        slidingTabLayout.setIndicatorWidth(30);
        slidingTabLayout.setIndicatorHeight(3);
        slidingTabLayout.setTextSelectColor(ContextCompat.getColor(getActivity(),R.color.color_347DAA));
        slidingTabLayout.setTextUnselectColor(ContextCompat.getColor(getActivity(),R.color.color_9C9C9C));
        // Only taps need a listener: setViewPager already moves the selected tab when the pager is
        // swiped.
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

    /**
     * One handler serves both bound views, chosen by view id; ShopFragment_ViewBinding wires it in
     * through a debouncing listener.
     */
    @OnClick({R.id.iv_msg, R.id.ll_search})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_msg:
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label_zfb", getResources().getString(R.string.tel_number));
                // This replaces whatever is on the primary clip. The label is only metadata, and
                // the copied text is the tel_number resource.
                cm.setPrimaryClip(mClipData);
                ToastUtils.show("qq号码已复制",getContext());
                break;
            case R.id.ll_search:
                Intent intent1 = new Intent(getContext(), SearchActivity.class);
                // The extra is the string "1", not an int, so SearchActivity has to read it as a
                // string.
                intent1.putExtra("type","1");
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param context
     * @param packageName：应用包名
     * @return true:已安装
     */
    public boolean checkApkExist(Context context, String packageName) {
        // A null or empty name counts as not installed, without querying the package manager.
        if (packageName == null || "".equals(packageName))
            return false;
        // Only NameNotFoundException is caught and mapped to false; a successful lookup returns
        // true. GET_UNINSTALLED_PACKAGES lets the lookup also find packages that were removed but
        // kept their data.
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
