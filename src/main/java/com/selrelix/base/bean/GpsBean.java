/*
 * A location value with coordinates and five place-name fields. Only the coordinates can be read
 * back, because the name fields have setters but no getters.
 */
package com.selrelix.base.bean;

import java.io.Serializable;

/**
 * 定位信息，放进 Intent 传递，所以是 Serializable
 */
public class GpsBean implements Serializable {

    /**
     * Both coordinates default to 0.0 until they are set.
     */
    private double latitude;
    private double longitude;
    /**
     * All fields are double or String, both of which are serializable, so the whole object can be
     * serialized.
     */
    private String countryName;
    private String countryCode;
    private String adminArea;
    private String locality;
    private String featureName;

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

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setAdminArea(String adminArea) {
        this.adminArea = adminArea;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }
}
