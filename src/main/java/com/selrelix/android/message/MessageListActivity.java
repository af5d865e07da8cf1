/*
 * Shows a paged list of messages with pull-to-refresh and load-more. Refresh resets the page
 * counter to 1 and load-more increments it, and each then asks the presenter for that page.
 * getMsgSuccess uses the same counter to decide whether the result replaces or extends the
 * adapter's data, then ends the matching indicator. The presenter is created in initData and must
 * exist before either listener fires. The first load starts through initListener's autoRefresh.
 */
package com.selrelix.android.message;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.R;
import com.selrelix.android.adapter.MsgListAdapter;
import com.selrelix.base.base.BaseActivity;
import com.selrelix.base.bean.res.MsgListBean;
import com.selrelix.base.view.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MessageListActivity extends BaseActivity<MessageListPresenter> implements IMessageListContract.View, OnRefreshListener, OnLoadMoreListener  {

    @BindView(R.id.recy_msg_list)
    RecyclerView mRecyList;

    @BindView(R.id.include_title)
    FrameLayout mFlTitle;

    @BindView(R.id.smart_list)
    SmartRefreshLayout mSmartRefresh;
    /**
     * Page number of the latest request. getMsgSuccess also reads it to choose between replace and
     * append, so it must be set before the request is sent.
     */
    private int index;

    private MessageListPresenter messageListPresenter;

    private MsgListAdapter msgListAdapter;

    String[] testData = new String[] { "1", "1", "1", "1", "1", "1" };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_list;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        initTitleBar(mFlTitle,"系统消息");
        initAdapter();
        initSwiprefresh(mSmartRefresh);
        //刷新
        mSmartRefresh.setOnRefreshListener(this);
        //加载
        mSmartRefresh.setOnLoadMoreListener(this);
    }





    @Override
    protected void initListener() {
        // Fires the refresh listener, so the first page loads through onRefresh and not through a
        // separate call.
        mSmartRefresh.autoRefresh();
    }

    @Override
    protected void initData() {
        messageListPresenter = new MessageListPresenter(this);
    }

    @Override
    public void onClick(android.view.View v) {

    }

    private void initAdapter(){
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyList.setLayoutManager(manager);
        mRecyList.setHasFixedSize(true);
        mRecyList.setNestedScrollingEnabled(false);
        // The adapter starts with no data, so the empty view shows until the first page is set.
        msgListAdapter = new MsgListAdapter(R.layout.recy_msg_info, null);
        msgListAdapter.setEmptyView(new EmptyView(this));
        mRecyList.setAdapter(msgListAdapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // getMsgSuccess ends the refresh indicator once page 1 arrives.
        index = 1;
        messageListPresenter.getMsgList(String.valueOf(index));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before the request, so the first load-more after a refresh asks for page 2.
        index++;
        messageListPresenter.getMsgList(String.valueOf(index));
    }

    @Override
    public void getMsgSuccess(MsgListBean msgListBean) {
        // Example: after onRefresh, index is 1, so page 1 replaces the list. After two load-mores,
        // index is 3, so page 3 is appended and the load-more indicator ends.
        if(index ==1){
            msgListAdapter.setNewInstance(msgListBean.getDataList());
            mSmartRefresh.finishRefresh();
        }else {
            msgListAdapter.addData(msgListBean.getDataList());
            mSmartRefresh.finishLoadMore();
        }
    }
}
