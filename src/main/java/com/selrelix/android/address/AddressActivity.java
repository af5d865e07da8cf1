/*
 * Shows the current user's saved addresses and a way to add one. initView sets up the presenter,
 * title bar and an empty list adapter, and initData asks the presenter for the uid's list. The
 * list comes back through getAddressList and replaces the adapter's data. Tapping the title's
 * right-hand text opens AddAddressActivity for a result, and on return the list is fetched again.
 */
package com.selrelix.android.address;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.selrelix.android.R;
import com.selrelix.android.adapter.AddressAdapter;
import com.selrelix.android.addaddress.AddAddressActivity;
import com.selrelix.base.base.BaseActivity;
import com.selrelix.base.bean.res.AddressListBean;
import com.selrelix.base.view.EmptyView;

import java.util.List;

public class AddressActivity extends BaseActivity<AddressPresenter> implements AddressContract.View {

    @BindView(R.id.include_title)
    FrameLayout mFlTitle;
    @BindView(R.id.recy_list)
    RecyclerView mRecyList;

    private AddressAdapter addressAdapter;
    private AddressPresenter addressPresenter;

    @Override
    protected void initView() {
        addressPresenter = new AddressPresenter(this);
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true)   //状态栏字体是深色
                .init();
        initTitleBar(mFlTitle, "地址列表");
        // The adapter must exist before the presenter's reply arrives, since that reply calls
        // setNewInstance on it.
        initAdapter();
    }

    @Override
    protected void initData() {
        // mTxtTitleRight is inherited from BaseActivity and shows the add action.
        mTxtTitleRight.setText("+添加地址");
        addressPresenter.getAddressList(sharedPreferencesUtil.getUserInfo().getUid());
    }

    @Override
    protected void initListener() {
        mTxtTitleRight.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddAddressActivity.class);
            // 1111 is the request code; onActivityResult does not check it.
            startActivityForResult(intent, 1111);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }


    @Override
    public void onClick(View v) {

    }


    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyList.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip measuring
        // itself again.
        mRecyList.setHasFixedSize(true);
        mRecyList.setNestedScrollingEnabled(false);
        // Starts with no data, so the empty view shows until a list arrives.
        addressAdapter = new AddressAdapter(R.layout.recy_address_item, null);
        addressAdapter.setEmptyView(new EmptyView(this));
        mRecyList.setAdapter(addressAdapter);

    }

    @Override
    public void getAddressList(List<AddressListBean> dataList) {
        // setNewInstance replaces the whole list rather than appending, so repeated loads do not
        // duplicate rows.
        addressAdapter.setNewInstance(dataList);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every result, whether the add screen returned 222 or the user backed out.
        addressPresenter.getAddressList(sharedPreferencesUtil.getUserInfo().getUid());
    }
}
