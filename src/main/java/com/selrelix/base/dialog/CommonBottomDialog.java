/*
 * Shows a bottom sheet offering navigation to one place in one of two external map apps. bindView
 * reads "lat", "long" and "title" from the arguments and wires three rows. The first row opens
 * Baidu Map with a driving route, the second opens Amap at the point, and the third only closes.
 * If the needed app is not installed, a toast is shown instead. Every tap dismisses the dialog.
 * For Amap, openGaoDeMap first converts the coordinates with bdToGaoDe, treating the arguments as
 * Baidu-system coordinates.
 */
package com.selrelix.base.dialog;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selrelix.base.R;
import com.selrelix.base.utils.ToastUtils;


public class CommonBottomDialog extends BaseDialog {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCancle;

    @Override
    public void onStart() {
        // super.onStart already applied getDialogSizeWithLocation's WRAP_CONTENT width; the lines
        // below override it, leaving a full-width, bottom-aligned window that keeps the 0.5 dim.
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

    }

    @Override
    public void getDialogSizeWithLocation() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = getDimAmount();  //设置背景暗度 0~1越大越暗
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public float getDimAmount() {
        return 0.5F;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_common_bottom;
    }


    @Override
    public void bindView(View v) {
        mTvTitle = v.findViewById(R.id.tv_title);
        mTvContent = v.findViewById(R.id.tv_content);
        mTvCancle = v.findViewById(R.id.tv_cancel);

        // The arguments must be set and hold these keys, and "lat" and "long" must parse as
        // doubles when a map row is tapped, because Double.parseDouble runs outside the try
        // blocks.
        String lat=getArguments().getString("lat");
        String lng=getArguments().getString("long");
        String title=getArguments().getString("title");

        mTvTitle.setOnClickListener(v1 -> {
            if (isInstallPackage("com.baidu.BaiduMap")){
                // Argument order matches openBaiduMap's parameters (lng first), giving a
                // destination of "latlng:<lat>,<lng>".
                openBaiduMap(Double.parseDouble(lng),
                        Double.parseDouble(lat),title);
            }else {
                ToastUtils.show("请安装百度地图",getContext());
            }

            // Reached on both branches, so the sheet closes even when the app is missing.
            dismiss();
        });
        mTvContent.setOnClickListener(v1 -> {
            if (isInstallPackage("com.autonavi.minimap")){
                // Raw argument values are passed; the coordinate conversion happens inside
                // openGaoDeMap.
                openGaoDeMap(Double.parseDouble(lat),
                        Double.parseDouble(lng),title);
            }else {
                ToastUtils.show("请安装高德地图",getContext());
            }
            dismiss();
        });
        mTvCancle.setOnClickListener(v1 -> {
            dismiss();
        });


        initData();
    }

    /**
     * 检查软件是否安装
     */
    private boolean isInstallPackage(String packageName) {
        // Asks PackageManager: another app's data directory is not visible to this app.
        try {
            getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 使用原生百度地图路线规划
     */
    private void openBaiduMap(double lng, double lat, String toaddress) {
        try {
            // Intent.getIntent parses the URI string. The catch covers both a parse failure and no
            // activity handling the intent; in either case the error is only printed. With no
            // origin given, the map app plans the route from the user's own position.
            Intent intent = Intent.getIntent("intent://map/direction?" +
                    "destination=latlng:" + lat + "," + lng + "|name:" + toaddress + "" +
                    "&mode=driving&" +
                    "referer=Autohome|GasStation#Intent;" +
                    "scheme=bdapp;package=com.baidu.BaiduMap;end");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用原生高德地图查看位置
     */
    private void openGaoDeMap(double lat, double lng, String toaddress) {
        try {
            // gaode holds [longitude, latitude], hence index 1 is used for lat and index 0 for lon
            // below.
            double[] gaode = bdToGaoDe(lat, lng);
            Intent intent = Intent.getIntent(
                    "androidamap://viewMap?sourceApplication=XX&poiname=" + toaddress + "&lat=" + gaode[1] + "&lon=" + gaode[0] + "&dev=0");
            // A parse or launch failure is only printed; the click handler still dismisses
            // afterwards.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Subtracts fixed offsets (0.0065 lon, 0.006 lat), then nudges the radius and angle in polar
     * form. For example, Baidu (39.915, 116.404) gives x 116.3975, y 39.909 and a radius near
     * 123.05. The result falls within about 0.0004 of lon 116.3975, lat 39.909 and is returned as
     * [lon, lat].
     */
    private double[] bdToGaoDe(double bd_lat, double bd_lon) {
        double[] gaode = new double[2];
        double x_pi = Math.PI * 3000.0 / 180.0;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        gaode[0] = z * Math.cos(theta);
        gaode[1] = z * Math.sin(theta);
        return gaode;
    }

    private double[] gaoDeToBaidu(double gg_lon, double gg_lat) {
        double[] bd = new double[2];
        double x_pi = Math.PI * 3000.0 / 180.0;
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        bd[0] = z * Math.cos(theta) + 0.0065;
        bd[1] = z * Math.sin(theta) + 0.006;

        return bd;
    }


    private void initData() {

    }
}
