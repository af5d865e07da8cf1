/*
 * Gets one reverse-geocoded location fix and hands it to a callback. The constructor fetches the
 * LocationManager, opens the system location settings when GPS is off, and picks a provider.
 * startLocation then registers the inner listener, which geocodes each fix. On the first fix that
 * yields an address, the listener fills a GpsBean, calls the GetLocation callback and unregisters
 * itself. setOnLocation must be called before a fix can arrive, because the callback is used
 * without a null check.
 */
package com.selrelix.base.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.selrelix.base.bean.GpsBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GpsUtils {
    private static final String TAG = "GPS-Info";
    private Context context;
    private LocationManager locationManager;

    private String bestProvider;

    private List<String> providers;

    private MyLocationListener myLocationListener;

    public GpsUtils(Context context) {
        this.context = context;
        initLocationManager();
    }

    private void initLocationManager() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // The flag lets startActivity work from a context that is not an Activity.
            locationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(locationIntent);
        }
        getProviders();
    }

    private void getProviders() {
        // Lists only the providers that are currently enabled.
        providers = locationManager.getProviders(true);

        for (String provider : providers) {
            Log.e(TAG, provider);
        }

        Criteria criteria = new Criteria();

        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(true);//要求海拔
        criteria.setBearingRequired(false);//要求方位
        criteria.setSpeedRequired(false);//要求速度
        criteria.setPowerRequirement(Criteria.POWER_LOW);//设置电池耗电要求

        // With enabledOnly set to true this can be null when no enabled provider fits;
        // startLocation falls back to the first listed provider, then to GPS.
        bestProvider = locationManager.getBestProvider(criteria, true);

        myLocationListener = new MyLocationListener();
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        // Without either fine or coarse permission, the call returns silently and no updates are
        // requested.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (bestProvider == null) {
            if (providers != null && providers.size() > 0) {
                bestProvider = providers.get(0);
            } else {
                bestProvider = LocationManager.GPS_PROVIDER;
            }
        }
        // A minimum time and distance of zero deliver every fix. With no Looper argument,
        // callbacks run on the calling thread's Looper, so that thread must have one.
        locationManager.requestLocationUpdates(bestProvider, 0, 0, myLocationListener);
    }

    public void stopLocation() {
        locationManager.removeUpdates(myLocationListener);
    }

    public GetLocation getLocation;

    public void setOnLocation(GetLocation getLocation) {
        this.getLocation = getLocation;
    }

    public interface GetLocation {
        void getLocationDate(GpsBean gpsBean);
    }

    private class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            List<Address> addressList = new ArrayList<Address>();
            Geocoder geocoder = new Geocoder(context);
            try {
                // Geocoder works synchronously. If it throws or finds nothing, no result is sent
                // and updates keep arriving until one succeeds or stopLocation is called.
                addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(),
                        1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addressList != null && addressList.size() > 0) {
                Address addr = addressList.get(0);
                GpsBean gpsBean = new GpsBean();

                gpsBean.setCountryName(addr.getCountryName());
                gpsBean.setCountryCode(addr.getCountryCode());
                gpsBean.setAdminArea(addr.getAdminArea());
                gpsBean.setLocality(addr.getLocality());
                gpsBean.setFeatureName(addr.getFeatureName());
                // The coordinates come from the geocoded Address, not from the raw fix.
                gpsBean.setLatitude(addr.getLatitude());
                gpsBean.setLongitude(addr.getLongitude());

                getLocation.getLocationDate(gpsBean);

                // Removing the listener after the first delivered result makes the request
                // one-shot.
                stopLocation();
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
            Log.e(TAG, "onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String s) {
            Log.e(TAG, "onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(String s) {
            Log.e(TAG, "onProviderDisabled");
        }
    }
}
