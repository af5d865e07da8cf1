/*
 * Shows one tab's order list with pull-to-refresh and load-more. initData picks the type code from
 * the "postion" argument and starts an automatic refresh. onRefresh and onLoadMore ask the
 * presenter for a page of ten and track the page number in index. The presenter answers with
 * getWaterOrderSuccess, which replaces the list when index is 1 or less and appends otherwise, or
 * with connError. Both paths stop the refresh and load-more indicators.
 */
package com.selrelix.android.waterorder.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.selrelix.android.R;
import com.selrelix.android.adapter.MyOilOrderAdapter;
import com.selrelix.base.base.BaseFragment;
import com.selrelix.base.bean.res.MyOilBean1;
import com.selrelix.base.bean.res.MyOilBean2;
import com.selrelix.base.bean.res.MyOrderListBean;
import com.selrelix.base.view.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class WaterOrderFragment extends BaseFragment<WaterOrderPresenter> implements IWaterOrderView.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recy_normal)
    RecyclerView mRecyNormal;
    @BindView(R.id.smart_normal)
    SmartRefreshLayout smartRefreshLayout;
    private MyOilOrderAdapter myOilOrderAdapter;
    /**
     * Page number of the latest request: 1 after a refresh, raised by load-more and lowered again
     * by connError.
     */
    private int index;
    private WaterOrderPresenter waterOrderPresenter;
    /**
     * Type codes by tab position, parallel to the activity's titles, so the page at position 2
     * sends "4". The array needs an entry for every tab, or the lookup in initData goes out of
     * bounds.
     */
    private String[] typeValue = {"0", "1", "4", "5", "6"};
    private String type;
    /**
     * Created on the first response and reused for every later one.
     */
    private Gson gson;

    @Override
    protected void initView() {
        initSwiprefresh(smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        initGuessLiskeAdapter();
    }

    @Override
    protected void initData() {
        type = typeValue[getArguments().getInt("postion")];
        // The presenter has to exist before autoRefresh leads to onRefresh, which calls it.
        waterOrderPresenter = new WaterOrderPresenter(this);
        smartRefreshLayout.autoRefresh();
    }

    private void initGuessLiskeAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyNormal.setLayoutManager(manager);
        mRecyNormal.setHasFixedSize(true);
        mRecyNormal.setNestedScrollingEnabled(false);
        // The adapter starts with no data, so the empty view shows until a response fills the
        // list.
        myOilOrderAdapter = new MyOilOrderAdapter(R.layout.activity_my_oil_order, null);
        myOilOrderAdapter.setEmptyView(new EmptyView(getContext()));
        mRecyNormal.setAdapter(myOilOrderAdapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        index = 1;
        // Asks for page 1 with ten rows for this tab's type code.
        waterOrderPresenter.getWaterOrder(sharedPreferencesUtil.getUserInfo().getUid(), type, "10", String.valueOf(index));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the call, so the first load-more after a refresh asks for page 2.
        // connError steps it back when that page fails.
        index++;
        waterOrderPresenter.getWaterOrder(sharedPreferencesUtil.getUserInfo().getUid(), type, "10", String.valueOf((index)));

    }

    @Override
    public void getWaterOrderSuccess(String json) {
        if (gson == null)
            gson = new Gson();
        MyOilBean1 myOilBean1 = gson.fromJson(json, MyOilBean1.class);
        // The same JSON is parsed twice: first as MyOilBean1 only to read the total row count,
        // then as MyOilBean2 for the result list.
        if (myOilBean1.getTotalRow() > 0) {
            MyOilBean2 myOilBean2 = gson.fromJson(json, MyOilBean2.class);
            // An index of 1 or less means the response answers a refresh, so the list is replaced.
            // A higher index means load-more, so rows are appended: index 3 adds the third page
            // after pages 1 and 2.
            if (index <= 1) {
                List<MyOrderListBean> myOrderListBeans = myOilBean2.getResult();
                myOilOrderAdapter.setNewInstance(myOrderListBeans);
                smartRefreshLayout.finishRefresh();
            } else {
                List<MyOrderListBean> myOrderListBeans = myOilBean2.getResult();
                myOilOrderAdapter.addData(myOrderListBeans);
                smartRefreshLayout.finishLoadMore();
            }
        } else {
            // With no rows, both indicators are stopped, since either gesture may have started the
            // request. A refresh clears the list so the empty view shows; a later page keeps it.
            if (index <= 1) {
                myOilOrderAdapter.setNewInstance(null);
            }
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void connError(String msg) {
        super.connError(msg);
        // The page was not shown: the next load-more asks for it again, and both indicators stop.
        if (index > 1) {
            index--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_water_order;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }
}
