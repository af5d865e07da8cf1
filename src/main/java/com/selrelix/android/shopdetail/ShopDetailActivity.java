/*
 * Shows one product's detail and hands the purchase to the Alibc trade SDK. initData reads the
 * "storeId" extra, asks ShopDetailPresenter for the detail, builds three option grids and labels
 * the bottom button from the stored trade-login flag. getDetailSuccess then fills the banner,
 * prices, sales, image and category, and keeps the item in productDetailBean03. The bottom button
 * either opens that item's URL and closes the screen, or runs AlibcLogin and relabels itself after
 * a successful login. An overlay opened by txt_sel_more holds a quantity counter bounded to 1..10.
 */
package com.selrelix.android.shopdetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.R;
import com.selrelix.android.adapter.ProductDetailAdapter;
import com.selrelix.base.base.BaseActivity;
import com.selrelix.base.base.ProductDetailBean;
import com.selrelix.base.base.ProductDetailBean03;
import com.selrelix.base.base.ProductDetailBean04;
import com.selrelix.base.bean.TaoBaoBean;
import com.selrelix.base.utils.HtmlSpannerUtil;
import com.selrelix.base.utils.ImageUtil;
import com.selrelix.base.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ShopDetailActivity extends BaseActivity<ShopDetailPresenter> implements ShopDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.iv_detail)
    ImageView mIvDetail;
    @BindView(R.id.txt_price)
    TextView mTxtNewPrice;
    @BindView(R.id.txt_price_old)
    TextView mTxtOldPrice;
    @BindView(R.id.txt_num)
    TextView mTxtSaleNum;
    @BindView(R.id.txt_sel_value)
    TextView mTxtSelVale;
    @BindView(R.id.txt_sel_more)
    TextView mTxtMore;
    @BindView(R.id.txt_tb)
    TextView mTxtBtn;
    private HtmlSpannerUtil mSpanner;
    @BindView(R.id.banner)
    Banner banner;
    Integer[] dataBeans = new Integer[]{
            R.mipmap.ic_test_1,
            R.mipmap.ic_test_1,
            R.mipmap.ic_test_1,
    };
    @BindView(R.id.ll_layout)
    LinearLayout mLayoutBg;
    @BindView(R.id.recy_one)
    RecyclerView mRecyOne;
    @BindView(R.id.recy_two)
    RecyclerView mRecyTwo;
    @BindView(R.id.recy_three)
    RecyclerView mRecyThree;
    @BindView(R.id.dialog_bg)
    FrameLayout mFlbg;
    @BindView(R.id.dialog_close)
    ImageView mIvClose;
    @BindView(R.id.txt_product_num)
    TextView mTxtNum;
    @BindView(R.id.txt_remove_num)
    TextView mTxtRemove;
    @BindView(R.id.text_all_price)
    TextView mTxtPrice;
    @BindView(R.id.txt_add_num)
    TextView mTxtAdd;
    @BindView(R.id.ll_client)
    LinearLayout mLayoutClient;


    /**
     * True when trade-account info is stored. initData sets it and each successful login sets it
     * again; the txt_tb click reads it to choose between purchase and login.
     */
    private Boolean isTbLogin;
    /**
     * First item of the last detail response. It stays null until such a response arrives, and
     * txt_tb shows an error toast while it is null.
     */
    private ProductDetailBean03 productDetailBean03;
    private ProductDetailBean04 productDetailBean04;
    private String storeId;

    /**
     * Quantity shown in the overlay, which the click handler keeps between 1 and 10.
     */
    private int currNum = 1;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only HTML_SPANNER_MSG_CODE messages are handled; their obj holds a Spanned.
            if (msg.what == HtmlSpannerUtil.HTML_SPANNER_MSG_CODE) {
                Spanned text = (Spanned) msg.obj;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        banner.addBannerLifecycleObserver(this);
        initBanner();
        mSpanner = new HtmlSpannerUtil(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        ShopDetailPresenter shopDetailPresenter = new ShopDetailPresenter(this);
        // Item number id put by the list screen's click handler. It is passed to getDetail as it
        // is, including null when the extra is absent.
        storeId = getIntent().getStringExtra("storeId");
        shopDetailPresenter.getDetail(storeId);
        initTableOneAdapter();
        initTableTwoAdapter();
        initTableThreeAdapter();
        isTbLogin = sharedPreferencesUtil.isHaveTbDate();
        // The button reads "立即购买" (buy now) when trade-login info exists and "去授权" (authorize)
        // otherwise. login() applies the same mapping after it succeeds.
        mTxtBtn.setText(isTbLogin ? "立即购买" : "去授权");
    }

    @Override
    public void onClick(View v) {
    }

    private void initBanner() {
        // The adapter starts with null data; getDetailSuccess later supplies the images through
        // setDatas.
        banner.addBannerLifecycleObserver(this)
                .setAdapter(new ProductDetailAdapter(null, this))
                .setIndicator(new CircleIndicator(this))
                .addBannerLifecycleObserver(this)
                //设置指示器
                .setIndicator(new CircleIndicator(this));
    }

    /**
     * One ButterKnife-bound handler serves every listed id. The ll_layout case does nothing.
     */
    @OnClick({R.id.iv_back,
            R.id.txt_tb,
            R.id.txt_sel_more,
            R.id.dialog_bg,
            R.id.dialog_close,
            R.id.txt_remove_num,
            R.id.txt_add_num,
            R.id.ll_layout,
            R.id.ll_client,
    })
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The background and the close icon both hide the overlay that txt_sel_more shows.
            case R.id.dialog_bg:
            case R.id.dialog_close:
                mFlbg.setVisibility(View.GONE);
                break;
            case R.id.txt_remove_num:
                // At 1 the tap is ignored. The total shown is currNum times 5, so going from 3 to
                // 2 shows "10".
                if (currNum > 1) {
                    currNum--;
                    mTxtNum.setText(String.valueOf(currNum));
                    mTxtPrice.setText(String.valueOf(currNum * 5));
                }
                break;
            case R.id.txt_add_num:
                // At 10 the tap is ignored. Going from 9 to 10 shows a total of "50".
                if (currNum < 10) {
                    currNum++;
                    mTxtNum.setText(String.valueOf(currNum));
                    mTxtPrice.setText(String.valueOf(currNum * 5));
                }
                break;
            case R.id.ll_layout:
                break;
            case R.id.txt_sel_more:
                mFlbg.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_client:
                // Copies the R.string.tel_number text to the clipboard under a fixed label, then
                // confirms with a toast.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label_zfb", getResources().getString(R.string.tel_number));
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.show("qq号码已复制", this);
                break;
            case R.id.txt_tb:
                // There are three outcomes. Logged in with the detail loaded opens the item and
                // closes this screen. Logged in without the detail shows an error toast and stays.
                // Not logged in starts the login flow.
                if (isTbLogin) {
                    if (productDetailBean03 != null) {
                        openTbItem(productDetailBean03.getItem_url());
                        finish();
                    } else {
                        ToastUtils.show("数据异常，请关闭重试", mContext);
                    }
                } else {
                    login();

                }
                break;

        }

    }


    /**
     * Returns false for a null or empty name. Otherwise it returns true when the package manager
     * has an entry, and GET_UNINSTALLED_PACKAGES also matches packages removed with their data
     * kept.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 判断应用是否安装
     *
     * @param packageName 包名
     */
    public static boolean isPkgInstalled(Context context, String packageName) {
        // Flags 0 asks for basic info only. A NameNotFoundException is printed and leaves
        // packageInfo null, which gives false.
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

    /**
     * 跳转淘宝
     *
     * @param productsDetailUrl 商品详情的url
     */
    private void goTb(String productsDetailUrl) {
        // Targets an explicit activity in another app, with the item URL as data. If that
        // component does not exist, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(productsDetailUrl); // 商品地址
        intent.setData(uri);
        intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
        startActivity(intent);
    }


    @Override
    public void getDetailSuccess(ProductDetailBean productDetailBean) {
        // Only the first entry of n_tbk_item is used, and every level of this chain must be
        // non-null. An empty list, or a null first entry, leaves the item and its images null.
        List<ProductDetailBean03> items = productDetailBean.getContent().getTbk_item_info_get_response().getResults()
                .getN_tbk_item();
        productDetailBean03 = items.isEmpty() ? null : items.get(0);
        productDetailBean04 = productDetailBean03 == null ? null : productDetailBean03.getSmall_images();

        // Both must be non-null before any view is filled. An item with no image holder leaves the
        // screen empty but still sets productDetailBean03, so the buy button can open it.
        if (productDetailBean03 != null && productDetailBean04 != null) {
            // The banner takes the small-image list, while the main picture loads separately into
            // mIvDetail below.
            banner.setDatas(productDetailBean04.getString());
            mTxtTitle.setText(productDetailBean03.getTitle());
            mTxtNewPrice.setText("￥" + productDetailBean03.getZk_final_price());
            TextPaint paint = mTxtOldPrice.getPaint();
            // Strike-through is added to the paint's flags, so anti-aliasing and the others stay.
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mTxtOldPrice.setText("￥" + productDetailBean03.getReserve_price());
            mTxtSaleNum.setText("月销量 " + productDetailBean03.getVolume());
            ImageUtil.load(this, productDetailBean03.getPict_url(), mIvDetail);
            //商品属性
            mTxtSelVale.setText(productDetailBean03.getCat_name() + " " + productDetailBean03.getCat_leaf_name());
            Log.i(TAG, "getDetailSuccess: " + productDetailBean04.toString());
        }

    }

    /**
     * Choices for the three option grids, one array per grid.
     */
    String[] sizeOptions = new String[]{"L", "Xl", "XXL"};
    String[] colorOptions = new String[]{"黑", "白"};
    String[] shippingOptions = new String[]{"包邮", "不包邮"};
    /**
     * Selected index in each grid. It stays 0 until a cell is tapped, and only the SpAdapter
     * callbacks write it.
     */
    private int TableOne = 0;
    private int TableTwo = 0;
    private int TableThree = 0;

    private void initTableOneAdapter() {
        // Four columns per row, so all three size choices fit on one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyOne.setLayoutManager(gridLayoutManager);
        mRecyOne.setHasFixedSize(true);
        mRecyOne.setNestedScrollingEnabled(false);
        // Arrays.asList returns a fixed-size view of the array, so the choices are copied into an
        // ArrayList before the adapter gets them.
        SpAdapter adapter = new SpAdapter(R.layout.recy_sp, new ArrayList<>(Arrays.asList(sizeOptions)));
        adapter.setOnSelPostion(new SpAdapter.GetClickPostion() {
            @Override
            public void getPostion(int position) {
                TableOne = position;
            }
        });
        mRecyOne.setAdapter(adapter);
    }

    /**
     * Same grid setup as the size grid; only the list of choices and the field written differ.
     */
    private void initTableTwoAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyTwo.setLayoutManager(gridLayoutManager);
        mRecyTwo.setHasFixedSize(true);
        mRecyTwo.setNestedScrollingEnabled(false);
        SpAdapter adapter = new SpAdapter(R.layout.recy_sp, new ArrayList<>(Arrays.asList(colorOptions)));
        adapter.setOnSelPostion(new SpAdapter.GetClickPostion() {
            @Override
            public void getPostion(int position) {
                TableTwo = position;
            }
        });
        mRecyTwo.setAdapter(adapter);
    }

    /**
     * Same grid setup again, this time for the shipping choices and TableThree.
     */
    private void initTableThreeAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyThree.setLayoutManager(gridLayoutManager);
        mRecyThree.setHasFixedSize(true);
        mRecyThree.setNestedScrollingEnabled(false);
        SpAdapter adapter = new SpAdapter(R.layout.recy_sp, new ArrayList<>(Arrays.asList(shippingOptions)));
        adapter.setOnSelPostion(new SpAdapter.GetClickPostion() {
            @Override
            public void getPostion(int position) {
                TableThree = position;
            }
        });
        mRecyThree.setAdapter(adapter);
    }


    public void login() {
        // showLogin runs the SDK's login screen, and only its success callback changes state here.
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            //登录成功后回调
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                TaoBaoBean taoBaoBean = new TaoBaoBean();
                taoBaoBean.setLoginResult(loginResult);
                taoBaoBean.setOpenId(openId);
                taoBaoBean.setUserNick(userNick);
                // isTbLogin is re-read from storage rather than set to true, so the button label
                // follows what was actually saved.
                sharedPreferencesUtil.setTbInfo(taoBaoBean);
                isTbLogin = sharedPreferencesUtil.isHaveTbDate();
                Log.i(TAG, "获取淘宝用户信息: " + isTbLogin);
                mTxtBtn.setText(isTbLogin ? "立即购买" : "去授权");
            }

            //授权失败
            @Override
            public void onFailure(int code, String msg) {
                // A failure only logs. isTbLogin and the label stay as they were, so the next tap
                // on the button tries login again.
                Log.i(TAG, "获取淘宝用户信息: " + code + "====" + msg);
            }
        });


    }

    private void openTbItem(String itemUrl) {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // Auto open type; if the native open fails, the SDK falls back to the H5 page, as the
        // fail-mode constant names.
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        // All three constructor values are empty, and only the pid is set afterwards.
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        //替换为自己的pid
        alibcTaokeParams.setPid("YOUR_TAOKE_PID");
        HashMap<String, String> exParams = new HashMap<>();
        // The call passes an empty page name, plain WebViewClient and WebChromeClient instances
        // and an empty extra-parameter map. The result goes to the callback below, whose success
        // handler does nothing.
        AlibcTrade.openByUrl(this, "", itemUrl, null, new WebViewClient(), new WebChromeClient(),
                alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Every failure is shown to the user, since the screen has already closed.
                        Toast.makeText(ShopDetailActivity.this, msg, Toast.LENGTH_SHORT).show();

                    }

                });
    }

}
