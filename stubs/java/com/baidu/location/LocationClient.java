package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (not served here). The position comes
 * from Android's LocationManager (GPS provider): after start() the last known fix, if any, and
 * then each new fix reach the listeners on the main thread as a BDLocation, until stop(). The
 * coordinates are the device's own; they are not converted to the option's coordinate type.
 * Without the location permission each try reports a failed BDLocation, as the SDK does, and the
 * client tries again after the scan span until stop().
 */
public class LocationClient {

    private static final String TAG = "LocationClient";
    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable retry = this::locate;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public LocationClient(Context context) {
        // 设备只有一个位置：取应用的 LocationManager，各界面看到的是同一个
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        locate();
    }

    private void locate() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 没有定位权限：拿不到位置，报一次失败，过一个间隔再试
            Log.w(TAG, "no location permission");
            mainHandler.post(this::reportFailure);
            mainHandler.postDelayed(retry, Math.max(option.scanSpan, 1000));
            return;
        }
        // A scan span under 1000 ms gives a stream of updates here at that minimum interval, while
        // the Baidu SDK locates only once.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0,
                updates, Looper.getMainLooper());
        final Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            mainHandler.post(() -> deliver(last));
        }
    }

    private void reportFailure() {
        if (!started) {
            return;
        }
        BDLocation failed = new BDLocation();
        failed.setLatitude(Double.MIN_VALUE);
        failed.setLongitude(Double.MIN_VALUE);
        failed.setLocType(BDLocation.TypeCriteriaException);
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(failed);
        }
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(retry);
        locationManager.removeUpdates(updates);
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        BDLocation bdLocation = new BDLocation();
        bdLocation.setLatitude(location.getLatitude());
        bdLocation.setLongitude(location.getLongitude());
        bdLocation.setRadius(location.getAccuracy());
        bdLocation.setCoorType(option.coorType);
        bdLocation.setLocType(BDLocation.TypeGpsLocation);
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(bdLocation);
        }
    }
}
