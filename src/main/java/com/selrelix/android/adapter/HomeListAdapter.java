/*
 * Binds each OilDetailList station to a row and sends taps on its two buttons to the single
 * OnViewClick listener held by the adapter. The host sets that listener once through
 * setOnViewClick. Each bind replaces the buttons' click handlers, so a recycled row reports the
 * item it currently shows.
 */
package com.selrelix.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrelix.android.R;
import com.selrelix.base.bean.res.OilDetailList;
import com.selrelix.base.utils.ImageUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 油站列表：图标、名称、地址、距离、价格、降价，以及"导航"和"去加油"两个按钮。
 */
public class HomeListAdapter extends BaseQuickAdapter<OilDetailList, BaseViewHolder> {

    /**
     * Shared by all rows, and null until setOnViewClick is called.
     */
    private OnViewClick onViewClick;

    public HomeListAdapter(int layoutResId, @Nullable List<OilDetailList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, OilDetailList item) {
        ImageUtil.load(getContext(), item.getGasLogoSmall(), helper.getView(R.id.iv_icon));
        helper.setText(R.id.txt_title, item.getGasName());
        helper.setText(R.id.txt_location, item.getGasAddress());
        // The distance is shown as returned, with no rounding, so 3.2 becomes "3.2km".
        helper.setText(R.id.txt_distance, item.getDestance() + "km");
        helper.setText(R.id.txt_price, "￥" + item.getPriceYfq());
        // Example: jiangjia 0.5 shows "已降0.5元".
        helper.setText(R.id.txt_save, "已降" + item.getJiangjia() + "元");
        // The listener must be set through setOnViewClick before a button is tapped.
        helper.getView(R.id.txt_navigation).setOnClickListener(v -> onViewClick.goNavigation(item));
        helper.getView(R.id.txt_go).setOnClickListener(v -> onViewClick.goWater(item));
    }

    public void setOnViewClick(OnViewClick onViewClick) {
        this.onViewClick = onViewClick;
    }

    /**
     * Both callbacks receive the whole item, so the host does not need to map positions back to
     * data.
     */
    public interface OnViewClick {
        void goNavigation(OilDetailList info);

        void goWater(OilDetailList info);
    }
}
