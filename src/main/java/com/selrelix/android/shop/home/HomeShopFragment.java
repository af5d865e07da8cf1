/*
 * Home page of the shop pager: a rounded header image, a hidden five-column grid and a hot list
 * built from fixed string arrays, and a two-column grid filled from paged product searches. The
 * page's "title" argument becomes the search keyword. initData creates its own HomePresenter and
 * triggers autoRefresh, so onRefresh loads page 1 and each onLoadMore requests the next page, 10
 * items at a time. searchShopSuccess uses currIndex to tell a refresh, which replaces the list,
 * from a load-more, which appends to it. Item clicks open the order screen, an activity in TB's
 * package, or product detail for a logged-in user.
 */
package com.selrelix.android.shop.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selrelix.android.R;
import com.selrelix.android.adapter.HomeGuessListAdapter;
import com.selrelix.android.adapter.HomeHotListAdapter;
import com.selrelix.android.adapter.HomeTipShopListAdapter;
import com.selrelix.android.login.LoginActivity;
import com.selrelix.android.shopdetail.ShopDetailActivity;
import com.selrelix.android.shoporder.ShopOrderActivity;
import com.selrelix.base.base.BaseFragment;
import com.selrelix.base.bean.res.SearchShopBean;
import com.selrelix.base.utils.DensityUtil;
import com.selrelix.base.utils.ImageUtil;
import com.selrelix.base.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @des 商城首页fragment
 */
public class HomeShopFragment extends BaseFragment<HomePresenter> implements OnLoadMoreListener, OnRefreshListener, IHomeDateView.View {

    @BindView(R.id.recy_table_list)
    RecyclerView mRecyTableTable;
    @BindView(R.id.recy_hot)
    RecyclerView mRecyHotGood;
    @BindView(R.id.recy_guess_like)
    RecyclerView mRecyGuessLike;
    @BindView(R.id.iv_icon)
    ImageView mIvTest;//顶部图片
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmart;
    /**
     * Package name checked by the hot-list click and targeted by goTb.
     */
    private final String TB = "com.taobao.taobao";
    /**
     * Page number of the last search request: set to 1 by a refresh and raised by one on each
     * load-more. searchShopSuccess reads it to choose between replacing and appending.
     */
    private int currIndex;
    private String currKey;
    private HomePresenter homePresenter;
    /**
     * Kept as a field because searchShopSuccess and the item click handler both read and change
     * its data.
     */
    private HomeGuessListAdapter homeGuessListAdapter;
    @Override
    protected void initView() {
        ImageUtil.loadRoundImg(getContext(),R.mipmap.ic_test_1,mIvTest,DensityUtil.dip2px(getContext(), 15));
        initSwiprefresh(mSmart);
        // autoRefresh in initData only reaches onRefresh if this listener is already set.
        mSmart.setOnLoadMoreListener(this);
        mSmart.setOnRefreshListener(this);
        initTipAdapter();
        initHotAdapter();
        initGuessLiskeAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_shop;
    }

    @Override
    protected void initData() {
        // getArguments() is dereferenced directly, so this fragment must be created with a Bundle
        // holding "title", as ShopFragment does.
        String str = getArguments().getString("title");
        currKey = str;
        // This must exist before autoRefresh, because onRefresh calls searchShop on it.
        homePresenter = new HomePresenter(this);
        mSmart.autoRefresh();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * @des 同款推荐列表
     */
    private void initTipAdapter() {
        // testData has 10 entries, so with 5 columns the grid lays out 2 rows, though the list is
        // set to GONE below.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,5);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyTableTable.setLayoutManager(layoutManager);
        mRecyTableTable.setHasFixedSize(true);
        // Fixed size and disabled nested scrolling let these lists move with the surrounding
        // scroll instead of scrolling on their own.
        mRecyTableTable.setNestedScrollingEnabled(false);
        HomeTipShopListAdapter adapter = new HomeTipShopListAdapter(R.layout.recy_home_table, new ArrayList<String>(Arrays.asList(testData)));
        mRecyTableTable.setAdapter(adapter);
        mRecyTableTable.setVisibility(View.GONE);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Every item opens ShopOrderActivity with no extras, whatever its position.
                startActivity(new Intent(getContext(), ShopOrderActivity.class));
            }
        });
    }

    /**
     * @des 热销好货列表
     */
    private void initHotAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyHotGood.setLayoutManager(layoutManager);
        mRecyHotGood.setHasFixedSize(true);
        mRecyHotGood.setNestedScrollingEnabled(false);
        HomeHotListAdapter adapter = new HomeHotListAdapter(R.layout.recy_hot_good, new ArrayList<String>(Arrays.asList(testHotData)));
        mRecyHotGood.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Every hot item leads to the same goTb call. Without TB's package installed, only
                // a toast is shown.
                boolean isInstall = isPkgInstalled(mContext, TB);
                if (isInstall) {
                    goTb("taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=185441148");
                } else {
                    ToastUtils.show("请检查是否安装了淘宝",getContext());
                }
            }
        });
    }

    /**
     * @des 猜你喜欢列表
     */
    private void initGuessLiskeAdapter() {
        GridLayoutManager layoutManager =new GridLayoutManager(mContext, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyGuessLike.setLayoutManager(layoutManager);
        mRecyGuessLike.setHasFixedSize(true);
        mRecyGuessLike.setNestedScrollingEnabled(false);
        // The adapter starts empty; rows arrive only through searchShopSuccess.
        homeGuessListAdapter = new HomeGuessListAdapter(R.layout.recy_guess_like, null);
        mRecyGuessLike.setAdapter(homeGuessListAdapter);
        mRecyGuessLike.setVisibility(View.VISIBLE);

        homeGuessListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A logged-in user opens ShopDetailActivity with the tapped item's numIid as the
                // "storeId" extra. Anyone else is sent to LoginActivity, with nothing passed about
                // the tapped item.
                if (sharedPreferencesUtil.judgeLogin()) {
                    Intent intent = new Intent(getContext(),ShopDetailActivity.class);
                    intent.putExtra("storeId",homeGuessListAdapter.getData().get(position).getNumIid());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }

            }
        });
    }

    /**
     * Each entry becomes one item of the grid built in initTipAdapter.
     */
    String[] testData = {"1", "1", "1", "1", "1", "1", "1", "1", "1","1"};
    String[] testLikeData={"1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1"};
    /**
     * Three entries, so the hot list shows three rows.
     */
    String[] testHotData={"1","1","1"};

    /**
     * true：已安装淘宝,false：未安装淘宝
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isPkgInstalled(Context context, String packageName) {
        // Flag 0 asks only for basic package info. A missing package throws NameNotFoundException,
        // which leaves packageInfo null and makes the result false, after a stack trace is
        // printed.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }
    private void goTb(String url) {
        // The hot-list click has already checked that TB's package is installed before this runs.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        //淘宝的商品id
        String good = "https://item.taobao.com/item.htm?spm=a1z10.1-c-s.w13749380-17445896657.1.4277c9d6qNQCOD&id=559827840919&_u=tcg2dgree0c";
        Uri content_url = Uri.parse(good);
        intent.setData(content_url);
        // Explicit target inside TB's package. An installed version without that activity gets
        // the same hint as a missing app.
        intent.setClassName(TB, "com.taobao.tao.detail.activity.DetailActivity"); //淘宝的包名
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("请检查是否安装了淘宝",getContext());
        }
    }

    /**
     * 搜索商品成功
     * @param searchShopBean
     */
    @Override
    public void searchShopSuccess(SearchShopBean searchShopBean) {
        // A currIndex of 1 means a refresh: the list is replaced and the refresh indicator
        // stopped. Any higher page, such as 3 after two load-mores, appends and stops the
        // load-more footer. mSmart is checked for null because unbind clears it and the reply can
        // arrive after that.
        if (currIndex == 1) {
            homeGuessListAdapter.setNewInstance(searchShopBean.getDataList());
            if (mSmart != null) {
                mSmart.finishRefresh();
            }
        } else {
            homeGuessListAdapter.addData(searchShopBean.getDataList());
            if (mSmart != null) {
                mSmart.finishLoadMore();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request, so the first load-more after a refresh fetches
        // page 2.
        currIndex++;
        // The page size is always "10"; both values go as strings, as searchShop takes them.
        homePresenter.searchShop(currKey,"10", String.valueOf(currIndex));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes searchShopSuccess replace the list rather than append to it.
        currIndex = 1;
        homePresenter.searchShop(currKey,"10", String.valueOf(currIndex));
    }
}
