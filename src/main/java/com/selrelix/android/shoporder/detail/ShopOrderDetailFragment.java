/*
 * Fragment for one order-status page: it sets up a two-column vertical grid list with an
 * empty-state view and a click listener that has no body. The adapter starts with no data and
 * nothing here fills it, so the empty view is what shows. The fragment implements the order
 * screen's view contract, while its presenter type is the detail presenter.
 */
package com.selrelix.android.shoporder.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selrelix.android.R;
import com.selrelix.android.adapter.HomeGuessListAdapter;
import com.selrelix.android.shoporder.ShopOrderContract;
import com.selrelix.base.base.BaseFragment;
import com.selrelix.base.view.EmptyView;

/**
 * 商品订单详情页面
 */
public class ShopOrderDetailFragment extends BaseFragment<ShopOrderDetailPresenter> implements ShopOrderContract.View {
    @BindView(R.id.recy_normal)
    RecyclerView mRecyNormal;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_order;
    }

    @Override
    protected void initView() {
        initGuessLiskeAdapter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View view) {
    }

    private void initGuessLiskeAdapter() {
        // Two spans per row, so items lay out in pairs.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyNormal.setLayoutManager(layoutManager);
        // setHasFixedSize tells the list that its own size does not change with adapter content.
        // Turning nested scrolling off leaves scrolling to an enclosing scroll parent.
        mRecyNormal.setHasFixedSize(true);
        mRecyNormal.setNestedScrollingEnabled(false);
        // The data list is null, so the adapter starts empty and the empty view set next is shown.
        HomeGuessListAdapter guessLikeAdapter = new HomeGuessListAdapter(R.layout.recy_guess_like, null);
        guessLikeAdapter.setEmptyView(new EmptyView(getContext()));
        mRecyNormal.setAdapter(guessLikeAdapter);
        mRecyNormal.setVisibility(View.VISIBLE);

        guessLikeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });
    }
}
