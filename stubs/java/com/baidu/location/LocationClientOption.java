package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption (not served here). LocationClient
 * uses the coordinate type and the scan span; the other settings ask for things (address, POIs,
 * direction, the SDK's own process and cache) that the device's GPS fix alone does not give.
 */
public class LocationClientOption {

    public enum LocationMode {
        /**
         * Only Hight_Accuracy exists in this stub, and setLocationMode ignores it, while the SDK
         * also has Battery_Saving and Device_Sensors.
         */
        Hight_Accuracy
    }

    String coorType;
    int scanSpan;

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setIsNeedAltitude(boolean need) {
    }

    public void setNeedDeviceDirect(boolean need) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setOpenAutoNotifyMode() {
    }

    public void setOpenAutoNotifyMode(int minTimeInterval, int minDistance, int sensitivity) {
    }
}
