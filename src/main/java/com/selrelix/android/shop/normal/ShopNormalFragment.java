/*
 * Shows the products for one search keyword as a paged two-column grid, with pull-to-refresh and
 * load-more. The keyword comes from the "title" argument. initData creates the presenter and calls
 * autoRefresh, which reaches onRefresh and requests page 1. onLoadMore raises currIndex and
 * requests the next page. searchShopSuccess replaces the list when currIndex is 1, appends
 * otherwise, and closes the matching indicator. Tapping an item opens the detail screen with the
 * item's number id as "storeId" for logged-in users, and opens the login screen for everyone else.
 */
package com.selrelix.android.shop.normal;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selrelix.android.R;
import com.selrelix.android.adapter.HomeGuessListAdapter;
import com.selrelix.android.login.LoginActivity;
import com.selrelix.android.shopdetail.ShopDetailActivity;
import com.selrelix.base.base.BaseFragment;
import com.selrelix.base.bean.res.SearchShopBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ShopNormalFragment extends BaseFragment<ShopNormalPresenter> implements IShopNormalDateView.View, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recy_normal)
    RecyclerView mRecyNormal;
    @BindView(R.id.smart_normal)
    SmartRefreshLayout mSmart;
    private HomeGuessListAdapter homeGuessListAdapter;

    String[] testLikeData = new String[]{"1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1",};
    private String currKey;
    private ShopNormalPresenter shopNormalPresenter;
    /**
     * Page number last requested: onRefresh sets it to 1, onLoadMore raises it, and
     * searchShopSuccess reads it to choose between replacing and appending.
     */
    private int currIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_normal;
    }

    @Override
    protected void initView() {
        //初始化猜你喜欢
        initGuessLiskeAdapter();
        initSwiprefresh(mSmart);
        mSmart.setOnLoadMoreListener(this);
        mSmart.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // This becomes the query q of every request, so the fragment needs arguments carrying a
        // "title" entry.
        currKey = getArguments().getString("title");
        // The presenter is created before autoRefresh, because the refresh callback calls
        // searchShop on it.
        shopNormalPresenter = new ShopNormalPresenter(this);
        mSmart.autoRefresh();
    }

    private void initGuessLiskeAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyNormal.setLayoutManager(gridLayoutManager);
        mRecyNormal.setHasFixedSize(true);
        mRecyNormal.setNestedScrollingEnabled(false);
        // The adapter starts with no data, so the empty view set below shows until the first page
        // arrives.
        homeGuessListAdapter = new HomeGuessListAdapter(R.layout.recy_guess_like, null);
        mRecyNormal.setAdapter(homeGuessListAdapter);
        homeGuessListAdapter.setEmptyView(R.layout.layout_empty);
        mRecyNormal.setVisibility(View.VISIBLE);
        homeGuessListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //登录了执行
                if (sharedPreferencesUtil.judgeLogin()) {
                    Intent intent = new Intent(getContext(), ShopDetailActivity.class);
                    // position indexes the adapter's current list. The id sent here is the one
                    // ShopDetailActivity reads back as its "storeId" extra.
                    intent.putExtra("storeId", homeGuessListAdapter.getData().get(position).getNumIid());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void searchShopSuccess(SearchShopBean productDetailBean) {
        // The branch is chosen by currIndex when the response arrives. At 1 the list is replaced;
        // at 3, page 3's items are appended.
        if (currIndex == 1) {
            homeGuessListAdapter.setNewInstance(productDetailBean.getDataList());
            // The binding's unbind sets mSmart to null, so a response arriving after that skips
            // the indicator.
            if (mSmart != null) {
                mSmart.finishRefresh();
            }
        } else {
            homeGuessListAdapter.addData(productDetailBean.getDataList());
            if (mSmart != null) {
                mSmart.finishLoadMore();
            }
        }
    }

    @Override
    public void onClick(android.view.View v) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // After a refresh at 1, the first load-more asks for page "2". The page size is always
        // "10".
        currIndex++;
        shopNormalPresenter.searchShop(currKey, "10", String.valueOf(currIndex));

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        currIndex = 1;
        shopNormalPresenter.searchShop(currKey, "10", String.valueOf(currIndex));
    }
}
