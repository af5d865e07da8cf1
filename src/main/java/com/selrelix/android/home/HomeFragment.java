/*
 * Runs a home screen that shows an image banner, a scrolling ticker of recent purchases and a
 * paged list of stations filtered by three pickers (distance, oil grade, sort order), plus scan,
 * search and web shortcuts. initData starts location and creates homePresenter, and the refresh
 * and load-more listeners set in initListener both use them. A refresh asks the presenter for
 * banners, messages and page 1 of the list, and the presenter answers through
 * getBannerListSuccess, getMsgSuccess and getJyzSuccess. A list request needs gpsBeanData, which
 * only MyLocationListener sets; until then a Handler retries every 1500 ms. The shared state is
 * the page counter index, the picker positions selPostion1 to selPostion3 and type, the id of the
 * last clicked view. Scanning runs through EventBus: ScanResultDateEvent leads to scanDate, then
 * scanDateSuccess, then goUse, then goUseSuccess.
 */
package com.selrelix.android.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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
import com.selrelix.android.R;
import com.selrelix.android.adapter.HomeListAdapter;
import com.selrelix.android.adapter.HomeTipListAdapter;
import com.selrelix.android.adapter.ImageAdapter;
import com.selrelix.android.gowater.GoWaterActivity;
import com.selrelix.android.login.LoginActivity;
import com.selrelix.android.my.ScanDialog;
import com.selrelix.android.scan.ScanActivity;
import com.selrelix.android.search.SearchActivity;
import com.selrelix.android.webview.WebViewActivity;
import com.selrelix.base.base.BaseFragment;
import com.selrelix.base.bean.GpsBean;
import com.selrelix.base.bean.event.GetScoreEvent;
import com.selrelix.base.bean.event.ScanResultDateEvent;
import com.selrelix.base.bean.res.BannerLiseDetail;
import com.selrelix.base.bean.res.BannerList;
import com.selrelix.base.bean.res.GetCardDate;
import com.selrelix.base.bean.res.GoUsed;
import com.selrelix.base.bean.res.MsgDetailListBean;
import com.selrelix.base.bean.res.MsgListBean;
import com.selrelix.base.bean.res.OilDetailList;
import com.selrelix.base.bean.res.OilList;
import com.selrelix.base.common.IConst;
import com.selrelix.base.dialog.CommonBottomDialog;
import com.selrelix.base.dialog.TipDialog;
import com.selrelix.base.utils.GpsUtils;
import com.selrelix.base.utils.StringUtil;
import com.selrelix.base.utils.ToastUtils;
import com.selrelix.base.view.EmptyView;
import com.selrelix.base.widget.NestScrollRecyc;
import com.selrelix.base.widget.RecycleViewDivider;
import com.selrelix.base.widget.marqueeview.MarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<HomePresenter> implements IHomeView.View {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_home_scan)
    LinearLayout mLayoutScan;
    @BindView(R.id.ll_search)
    LinearLayout mLayoutSearch;

    @BindView(R.id.marquee_home)
    MarqueeView marqueeView;

    @BindView(R.id.smart_home)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recy_list)
    NestScrollRecyc mRecyList;

    @BindView(R.id.recy_sel)
    RecyclerView mRecyTipSel;

    /**
     * Shortcut rows; onViewClick opens each one as a web page.
     */
    @BindView(R.id.ll_kdcx)
    LinearLayout mLayoutKdcx;
    @BindView(R.id.ll_clxx)
    LinearLayout mLayoutClxx;
    @BindView(R.id.ll_jzkf)
    LinearLayout mLayoutJzkf;
    @BindView(R.id.ll_wzcx)
    LinearLayout mLayoutWzcx;

    /**
     * Filter headers; a click loads that header's options into the shared picker grid mRecyTipSel.
     */
    @BindView(R.id.ll_table_one)
    LinearLayout mLayoutTableOne;
    @BindView(R.id.ll_table_two)
    LinearLayout mLayoutTableTwo;
    @BindView(R.id.ll_table_three)
    LinearLayout mLayoutTableThree;

    /**
     * Labels showing the option currently chosen for each filter.
     */
    @BindView(R.id.txt_table_1)
    TextView mTxtTabel1;
    @BindView(R.id.txt_table_2)
    TextView mTxtTabel2;
    @BindView(R.id.txt_table_3)
    TextView mTxtTabel3;

    /**
     * homeTipListAdapter shows the options of whichever filter is open; homeListAdapter holds the
     * station pages.
     */
    private HomeTipListAdapter homeTipListAdapter;
    private HomeListAdapter homeListAdapter;

    private HomePresenter homePresenter;

    /**
     * Ticker lines, rebuilt from scratch on each message response.
     */
    private List<String> tipDates;

    private RxPermissions rxPermissions;

    /**
     * Page number sent with each list request; refresh and a filter change reset it to 1,
     * load-more increments it, and getJyzSuccess reads it to choose between replacing and
     * appending.
     */
    private int index;

    private final int REQUEST_CODE = 1001;

    /**
     * Asked for before the scan screen opens; the subscriber gets true only when every permission
     * in the array is granted.
     */
    public  static String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * gpsBeanData stays null until the first valid fix and is never cleared afterward; every list
     * request waits for it.
     */
    private LocationClient locationClient;
    private GpsBean gpsBeanData;
    private GpsUtils gpsUtils;

    /**
     * Option tables for the picker grid. The chosen entry is turned into a request parameter by
     * replaceKm, replaceOil or replaceDesc, so "100kM内" is sent as "100".
     */
    private String[] tableOne = {
            "6kM内","10kM内","15kM内","20kM内","50kM内","100kM内"
    };
    private String[]  tableTwo = {
      "0#","90#","92#","95#"
    };
    private String[] tableThree = {
        "距离优先","价格优先"
    };
    /**
     * Holds the id of the last clicked view, and the picker item handler uses it to decide which
     * filter to update; it is -1 before any click.
     */
    private int type = -1;

    /**
     * Default picks are indices into the tables: 5 selects "100kM内", 1 selects "90#" and 0 selects
     * "距离优先". Grid positions map straight to these indices, so table order is also display order.
     */
    private int selPostion1 = 5;
    private int selPostion2 = 1;
    private int selPostion3 = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Needed for getData to receive ScanResultDateEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        banner.addBannerLifecycleObserver(this);
        rxPermissions = new RxPermissions(this);
        initBanner();
        initAdapter();
        initTipAdapter();
        initSwiprefresh(mSmartRefresh);
    }

    /**
     * The adapter starts with no images; getBannerListSuccess supplies them later.
     */
    private void initBanner(){
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new ImageAdapter(null, getContext()))
                .setIndicator(new CircleIndicator(getContext()))
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(getContext()));

    }

    @Override
    protected void initData() {
        // Location starts before any refresh, so a fix may already exist by the first list
        // request; the listeners use homePresenter, created next.
        initLocationOption();

        homePresenter = new HomePresenter(this);

        // Labels start from the default picker positions.
        mTxtTabel1.setText(tableOne[selPostion1]);
        mTxtTabel2.setText(tableTwo[selPostion2]);
        mTxtTabel3.setText(tableThree[selPostion3]);
    }

    @Override
    protected void initListener() {
        // Pulling to refresh resets the page to 1. Banners and messages are always requested, but
        // the list is requested only once a fix exists.
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                index = 1;
                homePresenter.getBannerList();

                homePresenter.getMsgList("1");
                // Arguments: the uid, or "" when logged out, then longitude before latitude, the
                // three filter values, a page size of "5" and the page number.
                if (gpsBeanData != null)
                { homePresenter.getJyz(sharedPreferencesUtil.judgeLogin() ? sharedPreferencesUtil.getUserInfo().getUid() : "",String.valueOf(gpsBeanData.getLongitude())
                        ,String.valueOf(gpsBeanData.getLatitude())
                   ,replaceKm(tableOne[selPostion1]),replaceOil(tableTwo[selPostion2]),replaceDesc(tableThree[selPostion3]),"5",String.valueOf(index),"");}
                else {
                    // The client is restarted only after the listener has stopped it; the start in
                    // initLocationOption keeps it running until a valid fix.
                    if (isCanStart) {
                        isCanStart = false;
                        locationClient.start();
                    }
                    // Message 1 makes the handler retry the list request after 1500 ms, and it
                    // keeps rescheduling until a fix exists.
                    handler.sendEmptyMessageDelayed(1, 1500);
                }

            }
        });

        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number advances only when the request is sent. No request is sent
                // while there is no fix, and the spinner stops at once.
                if (gpsBeanData != null)
                { index++;
                  homePresenter.getJyz(sharedPreferencesUtil.judgeLogin() ? sharedPreferencesUtil.getUserInfo().getUid() : "",String.valueOf(gpsBeanData.getLongitude())
                        ,String.valueOf(gpsBeanData.getLatitude()),replaceKm(tableOne[selPostion1]),replaceOil(tableTwo[selPostion2]),replaceDesc(tableThree[selPostion3]),"5",String.valueOf(index),"");}
                else {
                    mSmartRefresh.finishLoadMore();
                }
            }
        });


        // On first use no data loads until the TipDialog is confirmed. It cannot be dismissed by
        // back or outside taps, and declining closes the host activity.
        if(sharedPreferencesUtil.isShowed()){
            mSmartRefresh.autoRefresh();
        }else{
            TipDialog dialog = new TipDialog();
            Bundle bundle = new Bundle();
            dialog.setCancelable(false);
            dialog.setOnCancelListener(new TipDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    getActivity().finish();
                }
            });

            dialog.setOnConfirmListener(new TipDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Recorded so the dialog is skipped on later launches.
                    sharedPreferencesUtil.setShowed();
                    mSmartRefresh.autoRefresh();
                }
                @Override
                public void yszc() {
                    // Both links open WebViewActivity with only a title extra.
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("title","隐私政策");
                    startActivity(intent);
                }

                @Override
                public void yhxy() {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("title","用户协议");
                    startActivity(intent);
                }
            });
            dialog.showDialogWithTag(getActivity().getSupportFragmentManager(), "common_dialog");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Left empty; view clicks go through onViewClick instead.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Strips the suffix, so "6kM内" becomes "6"; a blank input gives null.
     */
    private String replaceKm(String strKm){
        if (!StringUtil.isBlank( strKm))
            return strKm.replace("kM内","");
        else
            return null;
    }

    /**
     * Maps a grade label to its number, for example "95#" to "95"; any other text gives "".
     */
    private String replaceOil(String strOil){
        if("90#".equals(strOil))
            return "90";
        else if("92#".equals(strOil))
            return "92";
        else if("95#".equals(strOil))
            return "95";
        else if("0#".equals(strOil))
            return "0";
        return "";
    }

    /**
     * Maps the sort label to "1" or "2"; any other text gives "".
     */
    private String replaceDesc(String strDesc){
        if("距离优先".equals(strDesc))
            return "1";
        else if("价格优先".equals(strDesc))
            return "2";
        return "";
    }

    /**
     * Vertical station list with a 1 px divider; the EmptyView shows whenever the adapter holds no
     * items.
     */
    private void initAdapter(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyList.setLayoutManager(linearLayoutManager);
        mRecyList.addItemDecoration(new RecycleViewDivider(mContext,LinearLayoutManager.HORIZONTAL,1,R.color.color_1C39EA));

        homeListAdapter = new HomeListAdapter(R.layout.recy_water_item,null);
        homeListAdapter.setEmptyView(new EmptyView(getActivity()));
        // Navigation passes the station's latitude, longitude and name to CommonBottomDialog as
        // strings.
        homeListAdapter.setOnViewClick(new HomeListAdapter.OnViewClick() {
            @Override
            public void goNavigation(OilDetailList info) {
                CommonBottomDialog dialog = new CommonBottomDialog();
                Bundle bundle = new Bundle();
                bundle.putString("lat",info.getGasAddressLatitude());
                bundle.putString("long",info.getGasAddressLongitude());
                bundle.putString("title",info.getGasName());
                dialog.setArguments(bundle);
                dialog.show(getFragmentManager());
            }

            @Override
            public void goWater(OilDetailList info) {
                // Logged-out users go to LoginActivity. Otherwise the station and the oil grade,
                // in numeric form, are passed on.
                if (sharedPreferencesUtil.judgeLogin()){
                    Intent intent = new Intent(getContext(), GoWaterActivity.class);
                    intent.putExtra("listValue",info);
                    intent.putExtra("selYh",replaceOil(tableTwo[selPostion2]));
                    startActivity(intent);

                }else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });
        mRecyList.setAdapter(homeListAdapter);
    }

    private void initTipAdapter(){

        // A single 3-column grid serves all three filters; onViewClick swaps its contents.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyTipSel.setLayoutManager(gridLayoutManager);
        mRecyTipSel.setHasFixedSize(true);
        mRecyTipSel.setNestedScrollingEnabled(false);
        homeTipListAdapter = new HomeTipListAdapter(R.layout.recy_home_tip,null);
        mRecyTipSel.setAdapter(homeTipListAdapter);
        mRecyTipSel.setVisibility(View.VISIBLE);
        homeTipListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Without a fix a tap only closes the grid and keeps the old choice.
                if (gpsBeanData == null ){
                    mRecyTipSel.setVisibility(View.GONE);
                    return;
                }

                // position indexes the table that onViewClick loaded for this same type, so it
                // stays within that table's bounds.
                if(type == R.id.ll_table_one){
                    selPostion1 = position;
                    mTxtTabel1.setText(tableOne[selPostion1]);
                }else if(type == R.id.ll_table_two){
                    selPostion2 = position;
                    mTxtTabel2.setText(tableTwo[selPostion2]);
                }else if(type == R.id.ll_table_three){
                    selPostion3 = position;
                    mTxtTabel3.setText(tableThree[selPostion3]);
                }


                mRecyTipSel.setVisibility(View.GONE);

                // A new filter starts again from page one, with the refresh's page size.
                index = 1;
                if (gpsBeanData != null)
                { homePresenter.getJyz(sharedPreferencesUtil.judgeLogin() ? sharedPreferencesUtil.getUserInfo().getUid() : "",String.valueOf(gpsBeanData.getLongitude())
                        ,String.valueOf(gpsBeanData.getLatitude()),replaceKm(tableOne[selPostion1]),replaceOil(tableTwo[selPostion2]),replaceDesc(tableThree[selPostion3]),"5",String.valueOf(index),"");}

            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner autoplays only between onStart and onStop.
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }

    /**
     * One handler covers all these views; it stores the clicked id in type before branching.
     */
    @OnClick({
            R.id.ll_kdcx, R.id.ll_clxx, R.id.ll_jzkf, R.id.ll_wzcx, R.id.ll_table_one,
            R.id.ll_table_two,R.id.ll_table_three,
            R.id.ll_home_scan,R.id.ll_search})
    void onViewClick(View view){
        type = view.getId();
        if(type == R.id.ll_table_one){
            // initColor greys all three labels, then the opened filter's label is highlighted.
            initColor();
            mTxtTabel1.setTextColor(ContextCompat.getColor(getContext(),R.color.color_2B89CF));
            // The current choice is marked first. The table is copied into an ArrayList because
            // Arrays.asList returns a fixed-size view.
            homeTipListAdapter.setPostion(selPostion1);
            homeTipListAdapter.setNewInstance(new ArrayList<>(Arrays.asList(tableOne)));
            mRecyTipSel.setVisibility(View.VISIBLE);
        }else if(type == R.id.ll_table_two){
            initColor();
            mTxtTabel2.setTextColor(ContextCompat.getColor(getContext(),R.color.color_2B89CF));
            homeTipListAdapter.setPostion(selPostion2);
            homeTipListAdapter.setNewInstance(new ArrayList<>(Arrays.asList(tableTwo)));
            mRecyTipSel.setVisibility(View.VISIBLE);
        }else if(type == R.id.ll_table_three){
            initColor();
            mTxtTabel3.setTextColor(ContextCompat.getColor(getContext(),R.color.color_2B89CF));
            homeTipListAdapter.setPostion(selPostion3);
            homeTipListAdapter.setNewInstance(new ArrayList<>(Arrays.asList(tableThree)));
            mRecyTipSel.setVisibility(View.VISIBLE);
        }else if(type == R.id.ll_home_scan){
            // Only full permission opens ScanActivity; a denial is just logged.
            rxPermissions.request(PERMISSIONS).subscribe(granted -> {
                Log.i(TAG, "onViewClick: "+granted);
                if(granted){
                    Intent intent = new Intent(getContext(), ScanActivity.class);
                    intent.putExtra("type",IConst.ScanType.SCORD_CODE);
                    startActivity(intent);
                }
            });

        }else if(type == R.id.ll_search){
            // Passes the current fix, which is null before the first valid fix.
            Intent intent = new Intent(getContext(), SearchActivity.class);
            intent.putExtra("type","0");
            intent.putExtra("gps",gpsBeanData);
            startActivity(intent);
        }else if(type == R.id.ll_kdcx){
            // Each shortcut opens WebViewActivity with a fixed title and url.
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("title","快递查询");
            intent.putExtra("url","https://www.vendor.example/kuaidu.html");
            startActivity(intent);
        }else if(type == R.id.ll_clxx){
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("title","车辆限行");
            intent.putExtra("url","https://www.vendor.example/xianxing.html");
            startActivity(intent);
        }else if(type == R.id.ll_jzkf){
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("title","驾照扣分");
            intent.putExtra("url","https://www.vendor.example/jiazheng.html");
            startActivity(intent);
        }else if(type == R.id.ll_wzcx){
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("title","违章查询");
            intent.putExtra("url","https://www.vendor.example/weizhang.html");
            startActivity(intent);
        }
    }

    /**
     * Resets all filter labels to the unselected grey.
     */
    private void initColor(){
        mTxtTabel1.setTextColor(ContextCompat.getColor(getContext(),R.color.color_999999));
        mTxtTabel2.setTextColor(ContextCompat.getColor(getContext(),R.color.color_999999));
        mTxtTabel3.setTextColor(ContextCompat.getColor(getContext(),R.color.color_999999));
    }

    @Override
    public void getBannerListSuccess(BannerList bean) {

        // A null or empty banner list keeps the images already shown. All three responses call
        // finishRefresh, so the spinner stops on whichever arrives first.
        List<BannerLiseDetail> banner_list =  bean.getDataList();
        if (banner_list != null && banner_list.size() > 0 )
        {
            banner.setDatas(banner_list);
        }
        mSmartRefresh.finishRefresh();
    }

    @Override
    public void getJyzSuccess(OilList bean) {

        // With index above 1 the page is appended and load-more ends; otherwise the list is
        // replaced, and null empties it so the EmptyView shows. For example, a refresh sets index
        // to 1 and replaces, while two load-mores bring it to 3 and append.
        List<OilDetailList> jyzDate = bean.getDataList();

        if(index>1){
            if (jyzDate != null && jyzDate.size() > 0 )
                homeListAdapter.addData(jyzDate);
            mSmartRefresh.finishLoadMore();
        }else {
            if (jyzDate != null && jyzDate.size() > 0 )
                homeListAdapter.setNewInstance(jyzDate);
            else
                homeListAdapter.setNewInstance(null);

        }

        mSmartRefresh.finishRefresh();
    }

    @Override
    public void getMsgSuccess(MsgListBean bean) {
        // Created on first use and cleared on each response; the ticker restarts only when the
        // response has items.
        if (tipDates == null){
            tipDates = new ArrayList<>();
        }
        tipDates.clear();
        List<MsgDetailListBean> msgDate = bean.getDataList();


        if(msgDate != null && msgDate.size() > 0){
            for(MsgDetailListBean msgDetailListBean:msgDate){
                // Each line combines the masked phone with the amount and the saving.
                tipDates.add("车主"+setPhone(msgDetailListBean.getPhone())+"，1秒前，加油"+msgDetailListBean.getMoney()+"，节省"+msgDetailListBean.getSaveMoney()+"元");
            }
            marqueeView.startWithList(tipDates);
        }
        mSmartRefresh.finishRefresh();

    }

    private String setPhone(String phone){
     // Inputs of 11 or more characters keep the first 4, add four stars and then the rest from
     // index 8, so "12345678901" becomes "1234****901"; shorter inputs are returned unchanged.
     return   phone.length() >= 11 ? ((phone.substring(0,4)) + "****" + phone.substring(8)) : phone;
    }

    @Override
    public void scanDateSuccess(GetCardDate date,String orderNum,String yhqNum) {

        // Shows the scanned score in a dialog that cannot be dismissed; confirming sends this
        // response's order and coupon numbers to goUse.
        ScanDialog dialog = new ScanDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("score",date);
        dialog.setArguments(bundle);
        dialog.setCancelable(false);
        dialog.setOnConfirmListener(new ScanDialog.OnConfirmListener() {
            @Override
            public void goUse() {
                homePresenter.goUse(orderNum,yhqNum);
            }
        });
        dialog.showDialogWithTag(getFragmentManager(),"score_dialog");

    }

    @Override
    public void goUseSuccess(GoUsed used) {
        // GetScoreEvent tells other EventBus subscribers to reload; the toast shows the server's
        // result note.
        EventBus.getDefault().post(new GetScoreEvent());
        ToastUtils.show(used.getResultNote(),getContext());
    }

    /**
     * Delivered on the main thread. It sends the current user's uid and the scan text to the
     * presenter, which answers in scanDateSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(ScanResultDateEvent event){
        homePresenter.scanDate(sharedPreferencesUtil.getUserInfo().getUid(),event.getResult());
    }

    /**
     * An inner class, so it can write gpsBeanData and stop the fragment's client.
     */
    public class MyLocationListener extends BDAbstractLocationListener{

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            double latitude = bdLocation.getLatitude();    //获取纬度信息
            double longitude = bdLocation.getLongitude();    //获取经度信息
            float radius = bdLocation.getRadius();    //获取定位精度

            String coorType = bdLocation.getCoorType();
            //获取经纬度坐标类型

            int errorCode = bdLocation.getLocType();
            //获取定位类型、定位错误返回码

            // 只记录第一次有效定位，之后停止定位；定位失败时的经纬度是占位值，不算
            if(latitude > 0 && (errorCode == BDLocation.TypeGpsLocation || errorCode == BDLocation.TypeNetWorkLocation
                    || errorCode == BDLocation.TypeOffLineLocation))
            {
                // A fix counts only when the SDK reports a GPS, network or offline fix and its
                // latitude is above zero. Only the first such fix is stored, so gpsBeanData never
                // moves once set, and every later request uses that first position.
                if (gpsBeanData == null){
                    gpsBeanData = new GpsBean();
                    gpsBeanData.setLatitude(latitude);
                    gpsBeanData.setLongitude(longitude);
                }
                // Marks the client as stopped, so the refresh and handler paths are allowed to
                // start it again.
                isCanStart = true;
                locationClient.stop();
            }

        }
    }



    /**
     * Set false before each start and true when the listener stops the client; the refresh and
     * handler paths call start only when it is true.
     */
    private Boolean isCanStart;
    private void initLocationOption() {
        locationClient = new LocationClient(getContext());

        LocationClientOption option = new LocationClientOption();



        MyLocationListener myLocationListener = new MyLocationListener();
        //注册监听函数
        locationClient.registerLocationListener(myLocationListener);


//高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
//返回国测局坐标
        option.setCoorType("gcj02");
//定位请求的间隔，单位ms
        option.setScanSpan(1000);
//需要地址信息
        option.setIsNeedAddress(true);
//使用gps
        option.setOpenGps(true);
//stop的时候不杀死定位进程
        option.setIgnoreKillProcess(true);
        // Cache exceptions are not ignored, and altitude and device direction are not requested.
        option.SetIgnoreCacheException(false);

        option.setIsNeedAltitude(false);


        option.setNeedDeviceDirect(false);

//卫星定位有效时按照1S/1次频率输出卫星定位结果
        option.setLocationNotify(true);
//需要位置描述信息
        option.setIsNeedLocationDescribe(true);

        option.setIsNeedLocationPoiList(true);
//需要POI结果，可以在BDLocation.getPoiList中获得

        option.setOpenAutoNotifyMode();
//开启自动回调位置模式

        option.setOpenAutoNotifyMode(3000,1,1);
//自动回调的最小时间间隔3000ms、位置变化1米、灵敏度1

        locationClient.setLocOption(option);
        // The client runs from here until the first valid fix, with isCanStart false meanwhile.
        isCanStart = false;
        locationClient.start();
    }


    /**
     * Only message 1 is ever sent. With a fix it sends the list request for the current page and
     * filters; without one it reschedules itself.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(gpsBeanData != null){
                homePresenter.getJyz(sharedPreferencesUtil.judgeLogin() ? sharedPreferencesUtil.getUserInfo().getUid() : "",String.valueOf(gpsBeanData.getLongitude())
                        ,String.valueOf(gpsBeanData.getLatitude())
                        ,replaceKm(tableOne[selPostion1]),replaceOil(tableTwo[selPostion2]),replaceDesc(tableThree[selPostion3]),"5",String.valueOf(index),"");
            }else {
                // 还没有定位结果，重新定位并稍后再试
                if (isCanStart){
                    isCanStart = false;
                    locationClient.start();
                }
                handler.sendEmptyMessageDelayed(1,1500);

            }
        }
    };

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // Drops a pending retry so no request runs after destroy.
        if ( handler != null && handler.hasMessages(1)){
            handler.removeMessages(1);
            handler = null;
        }
        // The client may still be running (no fix yet): stop it so it no longer holds the fragment.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
        // The banner is released last, after the base class teardown.
        if (banner != null){
            banner.destroy();
        }
    }

}
