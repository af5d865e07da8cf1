/*
 * Shows one station passed in by the previous screen and leads on to its detail screen. initData
 * reads the station from the intent and starts two separate requests through GoWaterPresenter: one
 * for a code object and one for the station's list of OilDetail2 entries. The results come back
 * through the GoWaterContract.View callbacks below. Choosing an entry in the first four-column
 * grid refills the second grid with that entry's gun list, and currYh, currQh and currCode hold
 * the current choice. The button checks the code's expiry, asks for the balance, and opens
 * GoWaterDetailActivity only when the balance exceeds 10.
 */
package com.selrelix.android.gowater;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.R;
import com.selrelix.android.gowater.gowaterdetail.GoWaterDetailActivity;
import com.selrelix.base.base.BaseActivity;
import com.selrelix.base.bean.res.GetScordNumDate;
import com.selrelix.base.bean.res.OilCommitCodeBean;
import com.selrelix.base.bean.res.OilDetail1;
import com.selrelix.base.bean.res.OilDetail2;
import com.selrelix.base.bean.res.OilDetailList;
import com.selrelix.base.utils.Arith;
import com.selrelix.base.utils.DensityUtil;
import com.selrelix.base.utils.ImageUtil;
import com.selrelix.base.utils.StringUtil;
import com.selrelix.base.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

public class GoWaterActivity extends BaseActivity<GoWaterPresenter> implements GoWaterContract.View {

    @BindView(R.id.recy_list_yh)
    RecyclerView mrecyYh;

    @BindView(R.id.recy_list_qh)
    RecyclerView mrecyqh;

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    @BindView(R.id.txt_location)
    TextView mTxtLocation;

    @BindView(R.id.txt_am_num)
    TextView mTxtPrice;

    @BindView(R.id.txt_base_btn)
    TextView mTxtBtn;

    @BindView(R.id.txt_table_one)
    TextView mTxtNum;

    private YhAdapter yhAdapter;
    private QhAdapter qhAdapter;

    /**
     * currYh is the selected entry's getOilNo, currQh is the selected gun string, and currCode is
     * the token from the code response; while any of them is blank, the button only shows a toast.
     */
    private String currYh, currQh, currCode;

    private String currId;

    private String currNum;

    /**
     * Optional prefix from the "selYh" extra; updatepos uses it to preselect the first entry whose
     * name starts with it.
     */
    private String selYh;

    /**
     * The station passed under "listValue"; its gas id feeds both the list request and the detail
     * screen's extras.
     */
    private OilDetailList oilDetailList;

    /**
     * Stays null until getOilCodeSuccess; the button reads its pass date only after currCode,
     * which is set from this same object, is non-blank.
     */
    private OilCommitCodeBean oilCommitCodeBean;


    private GoWaterPresenter goWaterPresenter;

    @Override
    protected void initData() {
        goWaterPresenter = new GoWaterPresenter(this);
        // The caller must supply this extra, because the lines below dereference it without a
        // check.
        oilDetailList = (OilDetailList) getIntent().getSerializableExtra("listValue");
        selYh = getIntent().getStringExtra("selYh");
        // The two requests are not chained, so their answers can arrive in either order; the
        // button checks currCode to cover a code that has not come back yet.
        goWaterPresenter.getOilCode(sharedPreferencesUtil.getUserInfo().getUid());
        goWaterPresenter.getOilList(sharedPreferencesUtil.getUserInfo().getUid(), oilDetailList.getGasId());

        ImageUtil.loadRoundImg(this, oilDetailList.getGasLogoSmall(), mIvIcon, DensityUtil.dip2px(this, 10));
        mTxtTitle.setText(oilDetailList.getGasName());
        mTxtLocation.setText(oilDetailList.getGasAddress());
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        initYhAdapter();
        initQhAdapter();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Always gives two decimals and pads with zeros: 0.5 gives "0.50" and 12 gives "12.00".
     */
    public static String doubleToString(double num) {
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.00").format(num);
    }

    /**
     * 油号适配器
     */
    private void initYhAdapter() {
        // Four columns; nested scrolling is off so the grid scrolls with its parent instead of on
        // its own.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mrecyYh.setLayoutManager(layoutManager);
        mrecyYh.setHasFixedSize(true);
        mrecyYh.setNestedScrollingEnabled(false);
        yhAdapter = new YhAdapter(R.layout.recy_yh, null);
        yhAdapter.setOnItemClickPostion(new YhAdapter.OnItemClick() {
            @Override
            public
            void onSelPostion(int postion, OilDetail2 oilDetail2) {
                currYh = oilDetail2.getOilNo();
                // Pulls the second grid's selection back inside the new gun list before the data
                // is swapped, so the highlighted index stays valid. For example, a selection at
                // index 3 with a new list of 2 guns falls back to 0, and a null or empty list also
                // resets it to 0. currQh is then refreshed through updataValue when the selected
                // row binds.
                if (oilDetail2.getGun() != null && oilDetail2.getGun().size() > 0) {
                    qhAdapter.resetSelectionOutside(oilDetail2.getGun().size());
                } else {
                    qhAdapter.resetSelectionOutside(0);
                }

                qhAdapter.setNewInstance(oilDetail2.getGun());
                updataPrice(oilDetail2);
            }
        });
        mrecyYh.setAdapter(yhAdapter);
    }


    /**
     * 枪号适配器
     */
    private void initQhAdapter() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mrecyqh.setLayoutManager(layoutManager);
        mrecyqh.setHasFixedSize(true);
        mrecyqh.setNestedScrollingEnabled(false);
        qhAdapter = new QhAdapter(R.layout.recy_yh, null);
        qhAdapter.setOnItemViewClickPostion(new QhAdapter.OnItemClick() {
            @Override
            public void onSelPostion(int postion, String content) {
                // Both callbacks write currQh: this one on a click, the other when the selected
                // row is bound, which covers lists that are replaced without a click.
                currQh = content;
            }

            @Override
            public void updataValue(String content) {
                currQh = content;
            }
        });
        mrecyqh.setAdapter(qhAdapter);
    }

    @OnClick({R.id.fl_back, R.id.txt_base_btn})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;

            case R.id.txt_base_btn:
                // The checks run in order: both choices non-blank, a token present, a non-blank
                // pass date read as epoch milliseconds that has not passed yet, and then the
                // balance request. A pass date equal to the current time still passes because of
                // <=. Only the expiry branch closes the screen; the other failures only show a
                // toast.
                if (StringUtil.isBlank(currYh) || StringUtil.isBlank(currQh)) {
                    ToastUtils.show("油号或枪号数据异常", this);
                } else {
                    if (!StringUtil.isBlank(currCode)) {
                        String permissDate = oilCommitCodeBean.getPassDate();
                        if (!StringUtil.isBlank(permissDate)) {
                            Long dateLong = Long.parseLong(permissDate);
                            if (System.currentTimeMillis() <= dateLong) {
                                goWaterPresenter.getScardNum(sharedPreferencesUtil.getUserInfo().getUid());
                            } else {
                                ToastUtils.show("授权码已过期", this);
                                finish();
                            }
                        } else {
                            ToastUtils.show("时间格式异常", this);
                        }
                    } else {
                        ToastUtils.show("获取授权码失败", this);
                    }

                }

                break;

            default:
                break;
        }
    }

    @Override
    public void getOilListSuccess(OilDetail1 oilDetail1) {
        // A missing or empty list returns early and leaves the grids empty; mTxtBtn is made
        // visible only at the end of this method.
        if (oilDetail1 == null || oilDetail1.getResList() == null || oilDetail1.getResList().size() == 0)
            return;
        int pos = updatepos(oilDetail1.getResList());
        // The selection is set before the data, so the first binding already highlights pos.
        yhAdapter.setSelPostion(pos);
        yhAdapter.setNewInstance(oilDetail1.getResList());
        qhAdapter.setNewInstance(oilDetail1.getResList().get(pos).getGun());
        //首次加载防止油号有值枪号数据没值的情况
        if (oilDetail1.getResList() != null && oilDetail1.getResList().size() > 0) {
            // Seeds currYh and currQh from the preselected entry and its first gun, so the button
            // works without a click; gun index 0 matches the second grid's starting selection.
            currYh = oilDetail1.getResList().get(pos).getOilNo();
            if (oilDetail1.getResList().get(pos).getGun() != null &&
                    oilDetail1.getResList().get(pos).getGun().size() > 0) {
                currQh = oilDetail1.getResList().get(pos).getGun().get(0);
            }
        }
        updataPrice(oilDetail1.getResList().get(pos));
        mTxtBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the index of the first entry whose getOilName starts with selYh, otherwise 0. For
     * example, selYh "0" matches "0#" but not "90#".
     */
    private int updatepos(List<OilDetail2> oilDetail2s) {
        if (StringUtil.isBlank(selYh)) {
            return 0;
        } else {
            if (oilDetail2s != null && oilDetail2s.size() > 0) {
                for (int j = 0; j < oilDetail2s.size(); j++) {
                    if (oilDetail2s.get(j).getOilName().startsWith(selYh)) {
                        return j;
                    }
                }
                return 0;
            } else {
                return 0;
            }
        }
    }

    private void updataPrice(OilDetail2 oilDetail2) {
        // Shows getPriceYfq as delivered, then shows priceOfficial minus priceGun with two
        // decimals; for example, "7.50" and "6.80" give a reduction of 0.70. If either price is
        // blank or fails to parse, mTxtNum keeps whatever text it had before.
        mTxtPrice.setText(oilDetail2.getPriceYfq());
        //进站油价（priceOfficial） - 枪油价（priceGun）
        try {
            String num1 = oilDetail2.getPriceOfficial();
            String num2 = oilDetail2.getPriceGun();

            if (!StringUtil.isBlank(num1) && !StringUtil.isBlank(num2)) {
                Double nu1 = Double.parseDouble(num1);

                Double nu2 = Double.parseDouble(num2);

                mTxtNum.setText("比国际标价降" + doubleToString(Arith.sub(nu1, nu2)) + "元");
            }
        } catch (Exception e) {
            //价格格式异常时不显示降价
        }
    }


    @Override
    public void getOilCodeSuccess(OilCommitCodeBean oilCommitCodeBean) {
        // A null response is ignored, so currCode stays blank and the button keeps showing a
        // toast.
        if (oilCommitCodeBean == null)
            return;
        this.oilCommitCodeBean = oilCommitCodeBean;
        currCode = oilCommitCodeBean.getToken();
    }

    /**
     * 获取积分余额后判断是否大于10元
     */
    @Override
    public void getScordNumSuccess(GetScordNumDate getScordNumDate) {
        if (!StringUtil.isBlank(getScordNumDate.getIntergral())) {
            judgeMoney(getScordNumDate.getIntergral());
        } else {
            ToastUtils.show("异常数据", this);
        }
    }

    public void judgeMoney(String scard) {
        if (StringUtil.isBlank(scard)) {
            ToastUtils.show("金额异常", this);
            return;
        }
        // The balance must be strictly above 10: "10" is refused, while "10.01" opens the detail
        // screen.
        double num = Double.parseDouble(scard);
        if (num > 10) {
            // The token is read again from the stored response and passed, together with the
            // station id and currQh, as the detail screen's extras.
            currCode = oilCommitCodeBean.getToken();

            Intent intent = new Intent(this, GoWaterDetailActivity.class);
            intent.putExtra("gasId", oilDetailList.getGasId());
            intent.putExtra("gunNo", currQh);
            intent.putExtra("gasCode", currCode);
            startActivity(intent);
        } else {
            ToastUtils.show("积分余额不足10元,请充值", this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gowater;
    }

    @Override
    public void onClick(View view) {

    }
}
