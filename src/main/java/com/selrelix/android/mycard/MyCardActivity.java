/*
 * Shows the user's balance, passed in the money extra, above a paged list of MyCardBean entries
 * fetched through MyCardPresenter. index holds the page number: a pull to refresh resets it to 1,
 * a load more increments it, and either one then asks the presenter for that page for the stored
 * user's uid. loginSuccess reads the same index to decide whether a page replaces the list and
 * ends the refresh, or is appended and ends the load more. The presenter is created in initData
 * and first used by the refresh that autoRefresh starts in initListener, so initData has to run
 * first.
 */
package com.selrelix.android.mycard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.R;
import com.selrelix.android.adapter.MyCardAdapter;
import com.selrelix.base.base.BaseActivity;
import com.selrelix.base.bean.MyCardBean;
import com.selrelix.base.view.EmptyView;
import com.selrelix.base.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyCardActivity extends BaseActivity<MyCardPresenter> implements MyCardContract.View {
  @BindView(R.id.txt_money)
  TextView mTxtMoney;
  @BindView(R.id.recy_money)
  RecyclerView mRecyMoney;
  @BindView(R.id.smart)
  SmartRefreshLayout mSamrt;
  /**
   * Page last requested. It stays 0 until the first refresh sets it to 1.
   */
  private int index;
  private MyCardAdapter myCardAdapter;
  @BindView(R.id.include_title)
  FrameLayout mFlTitle;

  /**
   * Created in initData; every request from this screen goes through it.
   */
  private MyCardPresenter myCardPresenter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_mycard;
  }

  @Override
  protected void initView() {
    ImmersionBar.with(this).
            transparentStatusBar().
            statusBarDarkFont(true).
            init();
    initTitleBar(mFlTitle,"我的余额");
    initAdapter();
    initSwiprefresh(mSamrt);
  }
  @Override
  protected void initData() {
    myCardPresenter=new MyCardPresenter(this);
    String money = getIntent().getStringExtra("money");
    // A missing extra yields null, so the label reads ￥null.
    mTxtMoney.setText("￥"+money);
  }
  @Override
  protected void initListener() {
    mSamrt.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts at page 1 so that loginSuccess replaces the list instead of appending
        // to it.
        index=1;
        myCardPresenter.login(sharedPreferencesUtil.getUserInfo().getUid(), String.valueOf(index));
      }
    });
    mSamrt.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // index advances before the request, so loginSuccess sees the new value, for example 2,
        // and appends the page.
        index++;
        myCardPresenter.login(sharedPreferencesUtil.getUserInfo().getUid(), String.valueOf(index));

      }
    });
    // Fires the refresh listener above, so page 1 is requested as soon as the listeners are set.
    mSamrt.autoRefresh();
  }

  @Override
  public void onClick(View v) {

  }
  private void initAdapter() {
    LinearLayoutManager manage = new LinearLayoutManager(mContext);
    manage.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyMoney.setLayoutManager(manage);
    mRecyMoney.setHasFixedSize(true);
    mRecyMoney.setNestedScrollingEnabled(false);
    mRecyMoney.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, R.color.color_1C39EA));
    // The adapter starts with no data, so the EmptyView shows until a non-empty page arrives.
    myCardAdapter = new MyCardAdapter(R.layout.layout_mycard,null);
    myCardAdapter.setEmptyView(new EmptyView(this));
    mRecyMoney.setAdapter(myCardAdapter);
  }

  @Override
  public void loginSuccess(List<MyCardBean> myCardBeans) {
    // An index of 1, or 0 before any refresh, means a fresh load: the page replaces the list, and
    // null is passed straight through. Later pages are added only when the list is non-null.
    if (index<=1){
      myCardAdapter.setNewInstance(myCardBeans);
      mSamrt.finishRefresh();
    }else {
      if (myCardBeans!=null){
        myCardAdapter.addData(myCardBeans);
      }
      mSamrt.finishLoadMore();

    }
  }
}
