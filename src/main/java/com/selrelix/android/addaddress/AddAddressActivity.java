/*
 * Screen for entering a new address. initView creates the presenter and title bar, and initData
 * labels the button. initListener wires the button to check the name, phone and place before
 * asking the presenter to submit them with the stored user's uid. When the presenter reports
 * success through addSuccess, the screen sets result code 222 and closes so the launching screen
 * can react.
 */
package com.selrelix.android.addaddress;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.R;
import com.selrelix.base.base.BaseActivity;
import com.selrelix.base.utils.MobileUtil;
import com.selrelix.base.utils.StringUtil;
import com.selrelix.base.utils.ToastUtils;

public class AddAddressActivity extends BaseActivity<AddAddressPresenter> implements AddAddressContract.View {

    @BindView(R.id.include_title)
    FrameLayout mFlTitle;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_tel)
    EditText mEdtTel;
    @BindView(R.id.edt_place)
    EditText mEdtPlace;
    @BindView(R.id.ic_btn)
    TextView mTxtBtn;

    /**
     * Created in initView and used by the button listener; it is the only route from this screen
     * to the request.
     */
    private AddAddressPresenter addressPresenter;

    @Override
    protected void initView() {
        addressPresenter = new AddAddressPresenter(this);
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true)   //状态栏字体是深色
                .init();
        initTitleBar(mFlTitle, "添加地址");
    }


    @Override
    protected void initData() {
        mTxtBtn.setText("添加");
    }

    @Override
    protected void initListener() {
        mTxtBtn.setOnClickListener(v -> {
            // Values are trimmed so that input of only spaces counts as blank below and
            // surrounding spaces are not sent.
            String name = mEdtName.getText().toString().trim();
            String tel = mEdtTel.getText().toString().trim();
            String place = mEdtPlace.getText().toString().trim();
            // Checks run in order, empty fields first and then the phone format via MobileUtil, so
            // a blank phone reports missing info rather than a bad format.
            if (StringUtil.isBlank(name) || StringUtil.isBlank(tel) || StringUtil.isBlank(place)) {
                ToastUtils.show("请完善信息", this);
            } else if (!MobileUtil.checkPhone(tel)) {
                ToastUtils.show("手机格式错误", this);
            } else {
                // The uid comes from the user info held by sharedPreferencesUtil, inherited from
                // BaseActivity. The presenter takes uid, phone, name, address, so tel goes before
                // name here.
                addressPresenter.add(sharedPreferencesUtil.getUserInfo().getUid(), tel, name, place);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void addSuccess() {
        ToastUtils.show("提交成功", this);
        // 222 is the result code handed back to the opener; AddressActivity reloads its list on
        // any result.
        setResult(222);
        finish();

    }
}
