/*
 * Carries one nearby station's details as strings behind getter and setter pairs, with no
 * validation or conversion. Implementing Serializable lets an instance travel in an Intent extra
 * or a Bundle. That needs every field to be serializable, and all nine are String.
 */
package com.selrelix.base.bean.res;

import java.io.Serializable;

/**
 * 附近油站
 **/
public class OilDetailList implements Serializable {
	private String gasId;//          string  N        加油站id
	private String gasName;//        string  N        加油站名称
	private String gasLogoSmall;//        string  N        加油站小图标
	private String gasAddress;//    string  N        加油站详细地址
	/**
	 * Coordinates are strings and must be parsed before any arithmetic.
	 */
	private String gasAddressLongitude;//            string  N        加油站经度
	private String gasAddressLatitude;//                 string  N        加油站纬度
	/**
	 * Distance stays as the text received; this class neither computes it nor fixes its unit.
	 */
	private String destance;//  string  N        距离
	private String priceYfq;//   string  N        圈圈政府价
	private String jiangjia;

	public String getGasName() {
		return gasName;
	}

	public void setGasName(String gasName) {
		this.gasName = gasName;
	}

	public String getGasAddress() {
		return gasAddress;
	}

	public void setGasAddress(String gasAddress) {
		this.gasAddress = gasAddress;
	}

	public String getGasAddressLongitude() {
		return gasAddressLongitude;
	}

	public void setGasAddressLongitude(String gasAddressLongitude) {
		this.gasAddressLongitude = gasAddressLongitude;
	}

	public String getGasAddressLatitude() {
		return gasAddressLatitude;
	}

	public void setGasAddressLatitude(String gasAddressLatitude) {
		this.gasAddressLatitude = gasAddressLatitude;
	}

	public String getDestance() {
		return destance;
	}

	public void setDestance(String destance) {
		this.destance = destance;
	}

	public String getPriceYfq() {
		return priceYfq;
	}

	public void setPriceYfq(String priceYfq) {
		this.priceYfq = priceYfq;
	}

	public String getJiangjia() {
		return jiangjia;
	}

	public void setJiangjia(String jiangjia) {
		this.jiangjia = jiangjia;
	}

	public String getGasId() {
		return gasId;
	}

	public void setGasId(String gasId) {
		this.gasId = gasId;
	}

	public String getGasLogoSmall() {
		return gasLogoSmall;
	}

	public void setGasLogoSmall(String gasLogoSmall) {
		this.gasLogoSmall = gasLogoSmall;
	}
}
