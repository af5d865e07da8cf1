/*
 * One address entry holding name, phone, address and area as separate strings, readable only
 * through getters and never changed after parsing.
 */
package com.selrelix.base.bean.res;

/**
 * 一条收货地址
 */
public class AddressListBean {

    private String name;
    private String phone;
    private String address;
    private String area;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }
}
