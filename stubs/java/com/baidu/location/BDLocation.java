package com.baidu.location;

import java.util.HashMap;

/**
 * Stand-in for the location SDK's BDLocation: plain, written from its callers (the app's location
 * screens and the indoor step code). Not the SDK.
 */
public class BDLocation {

    // 定位类型：GPS、离线、网络定位成功；62 为定位失败（没有权限等），此时经纬度是占位值 4.9E-324
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private double latitude;
    private double longitude;
    private float radius;
    private String coorType;
    private int locType;
    private float direction;
    private float speed;
    private String time;
    private String floor;
    private String buildingID;
    private String buildingName;
    private int parkAvailable;
    private boolean indoorLocMode;
    private String networkLocationType;
    private HashMap<String, double[]> fusionLocInfo = new HashMap<>();

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.radius = other.radius;
        this.coorType = other.coorType;
        this.locType = other.locType;
        this.direction = other.direction;
        this.speed = other.speed;
        this.time = other.time;
        this.floor = other.floor;
        this.buildingID = other.buildingID;
        this.buildingName = other.buildingName;
        this.parkAvailable = other.parkAvailable;
        this.indoorLocMode = other.indoorLocMode;
        this.networkLocationType = other.networkLocationType;
        this.fusionLocInfo = new HashMap<>(other.fusionLocInfo);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    /**
     * Direction, speed, time, floor and the building fields can be set here but have no getters in
     * this stub, while the SDK's BDLocation has getters for each of them.
     */
    public void setDirection(float direction) {
        this.direction = direction;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setBuildingID(String buildingID) {
        this.buildingID = buildingID;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setParkAvailable(int parkAvailable) {
        this.parkAvailable = parkAvailable;
    }

    public void setIndoorLocMode(boolean indoorLocMode) {
        this.indoorLocMode = indoorLocMode;
    }

    public void setFusionLocInfo(String key, double[] values) {
        this.fusionLocInfo.put(key, values);
    }

    // "dr" / "dr2" for dead-reckoning fixes.
    public String getNetworkLocationType() {
        return networkLocationType;
    }

    public void setNetworkLocationType(String networkLocationType) {
        this.networkLocationType = networkLocationType;
    }
}
