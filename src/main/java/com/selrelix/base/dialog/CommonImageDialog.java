/*
 * Shows a dialog with two action rows and a cancel row: the first row calls onPhoto and the second
 * calls onImage on the listener set through setOnViewClick, and every row then dismisses the
 * dialog. The row texts come from the "title" and "content" arguments when they are non-empty.
 * Private helpers also launch map apps by intent URI and convert coordinates between BD-09 and
 * GCJ-02.
 */
package com.selrelix.base.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selrelix.base.R;

import java.io.File;

public class CommonImageDialog extends BaseDialog {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCancle;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM; // 底部
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public void getDialogSizeWithLocation() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.dimAmount = getDimAmount();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wl);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_image_bottom;
    }

    @Override
    public void bindView(View view) {

        mTvTitle = view.findViewById(R.id.tv_title);
        mTvContent = view.findViewById(R.id.tv_content);
        mTvCancle = view.findViewById(R.id.tv_cancel);

        // onViewClick is not null-checked, so setOnViewClick must be called before the dialog can
        // be tapped; each handler calls the listener before it dismisses.
        mTvTitle.setOnClickListener(v -> {
            onViewClick.onPhoto();
            dismiss();
        });
        mTvContent.setOnClickListener(v -> {
            onViewClick.onImage();
            dismiss();
        });

        mTvCancle.setOnClickListener(v -> {
            dismiss();
        });
        initData();
    }

    private void initData() {
        // A missing, null or empty argument leaves the layout's own text in place, while a
        // non-String value under either key throws ClassCastException at the cast.
        if (getArguments() != null) {
            //标题
            String title = (String) getArguments().get("title");
            if (!TextUtils.isEmpty(title)) {
                mTvTitle.setText(title);
            }
            //内容
            String content = (String) getArguments().get("content");
            if (!TextUtils.isEmpty(content)) {
                mTvContent.setText(content);
            }
        }
    }

    private boolean isInstallPackage(String packageName){
        return new File("/data/data/" + packageName).exists();
    }

    private void openBaiduMap(double lng, double lat, String name){
        // Intent.getIntent parses the intent URI; a malformed URI or a missing target app lands in
        // the catch, which only prints the stack trace.
        try {
            Intent i1 = Intent.getIntent("intent://map/direction?origin=latlng:"+lat+","+lng+"|name:我的位置&destination=latlng:"
                +lat+","+lng+"|name:"+name+"&mode=driving&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            startActivity(i1);//可以跳启动百度Map

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void openGaoDeMap(double lng, double lat, String name){
        try {
            // The first element of the converted pair is sent as lat and the second as lon.
            double[] point = bdToGaoDe(lng, lat);
            Intent intent = Intent.getIntent("androidamap://viewMap?sourceApplication=XX&poiname="+name+"&lat="
            +point[0]+"&lon="+point[1]+"&dev=0");
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private final static double PI = Math.PI;
    /**
     * Equals π·3000/180, about 52.36, and scales the sine and cosine correction terms in both
     * converters.
     */
    private final static double X_PI = PI * 3000.0 / 180.0;

    // BD-09转换为GCJ-02
    // lon 经度
    // lat 纬度
    private double[] bdToGaoDe(double lon, double lat){
        // x is offset from lat and y from lon. For example, lon 0.006 and lat 0.0065 give x = y =
        // 0, so z = 0 and the result is {0, 0}.
        double x = lat - 0.0065;
        double y = lon - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[] { z * Math.cos(theta), z * Math.sin(theta) };
    }

    // GCJ-02 转换为BD-09
    private double[] gaoDeToBaidu(double gg_lon, double gg_lat) {
        // Example: input (0, 0) gives z = 0 and theta = 0.000003, so the result is {0.0065,
        // 0.006}.
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[] { bd_lon, bd_lat };
    }


    public OnViewClick onViewClick;

    public interface OnViewClick {

        public void onPhoto();

        public void onImage();

    }

    public void setOnViewClick(OnViewClick onViewClick) {
        this.onViewClick = onViewClick;
    }

}
