/*
 * Searches by keyword for gas stations when the intent's "type" extra is "0", and for products
 * otherwise. The search button triggers the refresh layout, whose onRefresh asks SearchPresenter
 * for page 1 and whose onLoadMore asks for the next page; the presenter answers through
 * getJyzSuccess or searchShopSuccess, which replace or append data depending on currIndex. Station
 * requests need coordinates: a Baidu LocationClient started in initView keeps the first valid fix
 * in gpsBeanData, and a Handler re-checks every 1.5 s until one exists. isCanStart is false while
 * the client runs and true once a fix has stopped it.
 */
package com.selrelix.android.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.R;
import com.selrelix.android.adapter.HomeGuessListAdapter;
import com.selrelix.android.adapter.HomeListAdapter;
import com.selrelix.android.gowater.GoWaterActivity;
import com.selrelix.android.login.LoginActivity;
import com.selrelix.android.shopdetail.ShopDetailActivity;
import com.selrelix.base.base.BaseActivity;
import com.selrelix.base.bean.GpsBean;
import com.selrelix.base.bean.res.OilDetailList;
import com.selrelix.base.bean.res.OilList;
import com.selrelix.base.bean.res.SearchShopBean;
import com.selrelix.base.dialog.CommonBottomDialog;
import com.selrelix.base.utils.GpsUtils;
import com.selrelix.base.utils.StringUtil;
import com.selrelix.base.utils.ToastUtils;
import com.selrelix.base.view.EmptyView;
import com.selrelix.base.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/***
 *
 * 搜索
 *
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View, OnLoadMoreListener, OnRefreshListener {


    /**
     * 输入框
     **/
    @BindView(R.id.edt_content)
    EditText mEdtContent;

    /**
     * 返回
     **/
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    /**
     * 搜索
     **/
    @BindView(R.id.txt_search)
    TextView mTxtSearch;

    /**
     * 刷新
     **/
    @BindView(R.id.const_list)
    SmartRefreshLayout mSmart;


    /**
     * 列表
     **/
    @BindView(R.id.recy_list)
    RecyclerView mRecyView;


    /***
     * 油站列表
     */
    private HomeListAdapter homeListAdapter;

    /**
     * 定位客户端
     **/
    private LocationClient locationClient;

    /**
     * 是否定位成功
     **/
    private Boolean isCanStart;
    /**
     * gps工具类
     **/
    private GpsUtils gpsUtils;
    /**
     * 搜索presenter
     **/
    private SearchPresenter searchPresenter;
    /**
     * gps
     **/
    private GpsBean gpsBeanData;
    /**
     * 当前页
     **/
    private int currIndex;
    /**
     * 关键词
     **/
    private String currKey;
    /**
     * 0 油站 商品1
     **/
    private String type;

    /**
     * 推荐商品列表
     **/
    private HomeGuessListAdapter homeGuessListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        searchPresenter = new SearchPresenter(this);
        // The mode is read once and decides the hint, the adapter built here and which presenter
        // call onRefresh and onLoadMore make; only homeListAdapter exists in station mode and only
        // homeGuessListAdapter in product mode.
        this.type = getIntent().getStringExtra("type");
        if ("0".equals(type)) {
            mEdtContent.setHint("请输入油站名称");
            initAdapter();
        } else {
            mEdtContent.setHint("请输入商品名称");
            initGuessLiskeAdapter();
        }

    }

    @Override
    protected void initView() {
        //初始化状态栏
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true)
                .init();

        /*** 初始化定位 */
        initLocationOption();

        // This activity registers itself for both refresh and load-more, so the two callbacks
        // below drive every request.
        initSwiprefresh(mSmart);
        mSmart.setOnRefreshListener(this);
        mSmart.setOnLoadMoreListener(this);

    }

    /***
     *
     * 油站列表
     *
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        //设置为纵向布局
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyView.setLayoutManager(layoutManager);
        mRecyView.setHasFixedSize(true);
        mRecyView.setNestedScrollingEnabled(false);
        RecycleViewDivider divider = new RecycleViewDivider(mContext,
                0,
                1,
                R.color.color_1C39EA

        );
        mRecyView.addItemDecoration(divider);
        // The adapter starts with no data, so the EmptyView shows until a page with items arrives.
        homeListAdapter = new HomeListAdapter(R.layout.recy_water_item, null);
        //空数据视图
        homeListAdapter.setEmptyView(new EmptyView(this));
        homeListAdapter.setOnViewClick(new HomeListAdapter.OnViewClick() {
            @Override
            public void goNavigation(OilDetailList bean) {

                // The navigation dialog gets the station's latitude, longitude and name as strings
                // under lat, long and title.
                CommonBottomDialog commonBottomDialog = new CommonBottomDialog();
                //导航参数
                Bundle bundle = new Bundle();
                bundle.putString("lat", bean.getGasAddressLatitude());
                bundle.putString("long", bean.getGasAddressLongitude());
                bundle.putString("title", bean.getGasName());
                commonBottomDialog.setArguments(bundle);
                commonBottomDialog.show(getSupportFragmentManager());
            }

            @Override
            public void goWater(OilDetailList bean) {

                // Opens GoWaterActivity with the tapped station object under listValue and the
                // fixed value "92" under selYh.
                Intent intent = new Intent(SearchActivity.this, GoWaterActivity.class);
                intent.putExtra("listValue", bean);
                intent.putExtra("selYh", "92");
                startActivity(intent);

            }
        });
        mRecyView.setAdapter(homeListAdapter);

    }




    /***
     *
     * 商品列表
     *
     */
    private void initGuessLiskeAdapter() {
        // Products use a two-column vertical grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyView.setLayoutManager(gridLayoutManager);
        mRecyView.setHasFixedSize(true);
        mRecyView.setNestedScrollingEnabled(false);
        homeGuessListAdapter = new HomeGuessListAdapter(R.layout.recy_guess_like, null);
        mRecyView.setAdapter(homeGuessListAdapter);
        homeGuessListAdapter.setEmptyView(new EmptyView(this));
        mRecyView.setVisibility(View.VISIBLE);

        homeGuessListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //已经登录
                if (sharedPreferencesUtil.judgeLogin()) {
                    // Logged-in users open ShopDetailActivity with the tapped item's getNumIid as
                    // storeId; others are sent to LoginActivity instead.
                    startActivity(new Intent(SearchActivity.this, ShopDetailActivity.class).putExtra("storeId", homeGuessListAdapter.getData().get(position).getNumIid()));
                } else {
                    startActivity(new Intent(SearchActivity.this, LoginActivity.class));
                }
            }
        });

    }


    /**
     * 搜索返回状态
     **/
    @Override
    public void searchShopSuccess(SearchShopBean res) {
        // currIndex 1 means a refresh: the list is replaced and the refresh spinner stopped; any
        // later page is appended and the load-more spinner stopped.
        if (currIndex == 1) {
            homeGuessListAdapter.setNewInstance(res.getDataList());
            mSmart.finishRefresh();
        } else {
            homeGuessListAdapter.addData(res.getDataList());
            mSmart.finishLoadMore();
        }
    }

    @Override
    public void getJyzSuccess(OilList res) {
        List<OilDetailList> list = res.getDataList();
        if (currIndex == 1) {
            // An empty or null first page clears the list with setNewInstance(null), so the empty
            // view shows instead of stale results; an empty later page adds nothing but still ends
            // load-more.
            if (list != null && list.size() > 0) {
                homeListAdapter.setNewInstance(list);
            } else {
                homeListAdapter.setNewInstance(null);
            }
            mSmart.finishRefresh();
        } else {
            if (list != null && list.size() > 0) {
                homeListAdapter.addData(list);
            }
            mSmart.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number rises before the request, so after a refresh to page 1 the first
        // load-more asks for page 2.
        currIndex++;
        if ("0".equals(this.type)) {
            // Without a fix no station request can be built, so the spinner is closed at once.
            if (gpsBeanData == null) {
                mSmart.finishLoadMore();
                return;
            }
            // Arguments go uid (empty when logged out), longitude, latitude (in that order), four
            // fixed strings, the page as text and the keyword; onRefresh and the handler send the
            // same call.
            searchPresenter.getJyz(
                    sharedPreferencesUtil.judgeLogin() ? sharedPreferencesUtil.getUserInfo().getUid() : "",
                    String.valueOf(gpsBeanData.getLongitude()),
                    String.valueOf(gpsBeanData.getLatitude()),
                    "100",
                    "92",
                    "1",//默认定位城市
                    "10",
                    "" + currIndex, currKey
            );

        } else {
            // Products need no location, so the keyword, the fixed string "10" and the page go
            // straight to searchShop.
            searchPresenter.searchShop(currKey, "10", String.valueOf(currIndex));
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Every refresh restarts at page 1 so the result callback replaces the list.
        currIndex = 1;
        if ("0".equals(this.type)) {
            if (gpsBeanData == null) {
                // With no fix yet, the client is restarted only if isCanStart marks it idle, and
                // the handler is armed to retry in 1.5 s instead of requesting now.
                if (isCanStart) {
                    //开启定位
                    isCanStart = false;
                    locationClient.start();
                }
                handler.sendEmptyMessageDelayed(1, 1500);
            } else {
                searchPresenter.getJyz(
                        sharedPreferencesUtil.judgeLogin() ? sharedPreferencesUtil.getUserInfo().getUid() : "",
                        String.valueOf(gpsBeanData.getLongitude()),
                        String.valueOf(gpsBeanData.getLatitude()),
                        "100",
                        "92",
                        "1",//默认定位城市
                        "10",
                        "" + currIndex, currKey
                );
            }

        } else {
            searchPresenter.searchShop(currKey, "10", String.valueOf(currIndex));
        }
    }

    /**
     * One handler serves search and back, told apart by view id.
     */
    @OnClick({R.id.txt_search, R.id.iv_back})
    void onViewClick(View view) {
        int i = view.getId();
        if (R.id.txt_search == i) {
            // The trimmed keyword is saved in currKey, which every later page request reuses until
            // the next search.
            currKey = mEdtContent.getText().toString().trim();
            if (StringUtil.isBlank(currKey)) {
                ToastUtils.show("请输入搜索内容", this);
            } else {
                hideSoftKeyboard(this);
                // autoRefresh shows the refresh animation and fires onRefresh, which makes the
                // page-1 request.
                mSmart.autoRefresh();
            }
        } else if (R.id.iv_back == i) {
            finish();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }


    /**
     * @des:初始化定位
     */
    private void initLocationOption() {
        //1 创建定位对象
        locationClient = new LocationClient(this);

        //2 配置定位
        LocationClientOption option = new LocationClientOption();
        //3 配置回调
        MyLocationListener listener = new MyLocationListener();
        // Fixes are delivered to MyLocationListener, which fills gpsBeanData.
        locationClient.registerLocationListener(listener);

        //设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        // gcj02 is the coordinate system of the returned latitude and longitude, so the values
        // sent to getJyz are in that system.
        option.setCoorType("gcj02");//设置返回的定位结果坐标系
        int span = 1000;
        // A 1000 ms span makes the client report repeatedly while it runs; MyLocationListener
        // stops it after the first valid fix.
        option.setScanSpan(span);//设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);//设置是否需要地址信息
        option.setIsNeedLocationDescribe(true);//设置是否需要地址描述
        option.setNeedDeviceDirect(false);//设置是否需要设备方向结果
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);//设置是否需要地址描述
        option.setIsNeedLocationPoiList(true);//设置是否需要周边POI信息
        option.SetIgnoreCacheException(false);
        option.setOpenGps(true);//设置是否开启Gps定位
        option.setIsNeedAltitude(false);//设置定位时是否需要海拔信息
        option.setOpenAutoNotifyMode();
        option.setOpenAutoNotifyMode(3000, 1, 1);

        //4 配置给定位对象
        locationClient.setLocOption(option);

        //5 启动定位
        isCanStart = false;
        // isCanStart is cleared just before start, marking the client as running so onRefresh and
        // the handler do not start it again.
        locationClient.start();
    }


    /**
     * Receives each location report; a report counts only with a positive latitude and a GPS,
     * network or offline result type. The first such fix is kept, the client is stopped and
     * isCanStart is set so it may be restarted.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //gps 定位结果
            double latitude = bdLocation.getLatitude();//获取纬度信息
            double longitude = bdLocation.getLongitude();//获取经度信息
            float radius = bdLocation.getRadius();//获取定位精准度
            String coorType = bdLocation.getCoorType();//获取坐标类型
            int errorCode = bdLocation.getLocType();//获取定位类型
            Log.i(TAG, "onReceiveLocation: " + latitude);
            Log.i(TAG, "onReceiveLocation: " + longitude);
            Log.i(TAG, "onReceiveLocation: " + radius);
            // A latitude of 0 or below, or a failed try (its coordinates are placeholders), is
            // ignored, and the client keeps running.
            if (latitude > 0 && (errorCode == BDLocation.TypeGpsLocation || errorCode == BDLocation.TypeNetWorkLocation
                    || errorCode == BDLocation.TypeOffLineLocation)) {
                // gpsBeanData is written once; a valid report after a restart keeps the first
                // coordinates.
                if (gpsBeanData == null) {
                    gpsBeanData = new GpsBean();
                    gpsBeanData.setLatitude(latitude);
                    gpsBeanData.setLongitude(longitude);
                }

                isCanStart = true;
                locationClient.stop();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending retry messages are removed so the polling loop stops with the activity.
        if (handler != null) {
            if (handler.hasMessages(1)) {
                handler.removeMessages(1);
                handler = null;
            }
        }
        // The client may still be running (no fix yet): stop it so it no longer holds the activity.
        locationClient.stop();
        super.onDestroy();
    }

    String[] testData = new String[]{"1", "1", "1", "1", "1", "1"};
    /**
     * 等待定位结果后请求油站列表
     **/
    private Handler handler = new Handler() {
        // handleMessage ignores msg.what: once gpsBeanData exists it sends the station request for
        // page currIndex, otherwise it re-posts itself after 1500 ms, so it keeps polling until a
        // fix arrives or onDestroy removes the message.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (gpsBeanData != null) {
                searchPresenter.getJyz(
                        sharedPreferencesUtil.judgeLogin() ? sharedPreferencesUtil.getUserInfo().getUid() : "",
                        String.valueOf(gpsBeanData.getLongitude()),
                        String.valueOf(gpsBeanData.getLatitude()),
                        "100",
                        "92",
                        "1",//默认定位城市
                        "10",
                        "" + currIndex, currKey
                );

            } else {
                if (isCanStart) {
                    //开启定位
                    isCanStart = false;
                    locationClient.start();
                }
                handler.sendEmptyMessageDelayed(1, 1500);
            }

        }
    };
}
