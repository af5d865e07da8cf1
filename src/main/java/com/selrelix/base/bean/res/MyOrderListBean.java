/*
 * Holds one order's details as 29 string fields, each behind a getter and setter pair that stores
 * and returns the value unchanged. Nothing here validates, converts or derives a value. Amounts,
 * prices, quantities and times therefore stay text, and every field is null until its setter runs.
 * Any relation between fields, such as between the different amounts, is left to the caller.
 */
package com.selrelix.base.bean.res;

/**
 * 订单列表结果
 */
public class MyOrderListBean {
    /**
     * Kept as text, so a value like "03" keeps its leading zero and is never read as a number
     * here.
     */
    private String gunNo;//枪号
    /**
     * Amounts are strings, so compare or sum them only after parsing: as text, "9.50" sorts after
     * "10.00".
     */
    private String amountGun;//原单金额
    /**
     * orderId and outerOrderId are separate fields; setting one never fills or checks the other.
     */
    private String orderId;
    /**
     * Times here, like orderTime and refundTime, are unparsed strings; no format and no ordering
     * between them is enforced.
     */
    private String payTime;
    /**
     * city, county and province are independent strings, with no check that they belong together.
     */
    private String city;
    private String county;
    private String priceOfficial;
    private String amountDiscounts;//优惠
    /**
     * couponId, couponMoney and couponCode are set separately, so one may be non-null while the
     * others stay null.
     */
    private String couponId;
    private String qrCode4PetroChina;//二维码
    private String gasId;
    private String outerOrderId;
    /**
     * A display label only; no code here maps it to or from a status value.
     */
    private String orderStatusName;
    private String orderTime;
    private String payType;
    private String province;
    /**
     * priceUnit, priceOfficial and priceGun are three separate strings; none is computed from
     * another.
     */
    private String priceUnit;//油价
    private String orderSource;
    private String gasName;
    private String refundTime;
    /**
     * Litres are held as text; multiplying by a price requires parsing both strings first.
     */
    private String litre;//加油量
    private String amountServiceCharge;//服务费
    private String priceGun;//枪号价格
    private String phone;
    private String couponMoney;
    private String paySn;
    private String amountPay;
    private String couponCode;
    private String oilNo;

    /**
     * Getters return the stored reference directly and give null for any field never set.
     */
    public String getGunNo() {
        return gunNo;
    }

    public void setGunNo(String gunNo) {
        this.gunNo = gunNo;
    }

    public String getAmountGun() {
        return amountGun;
    }

    public void setAmountGun(String amountGun) {
        this.amountGun = amountGun;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getPriceOfficial() {
        return priceOfficial;
    }

    public void setPriceOfficial(String priceOfficial) {
        this.priceOfficial = priceOfficial;
    }

    public String getAmountDiscounts() {
        return amountDiscounts;
    }

    public void setAmountDiscounts(String amountDiscounts) {
        this.amountDiscounts = amountDiscounts;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getQrCode4PetroChina() {
        return qrCode4PetroChina;
    }

    public void setQrCode4PetroChina(String qrCode4PetroChina) {
        this.qrCode4PetroChina = qrCode4PetroChina;
    }

    public String getGasId() {
        return gasId;
    }

    public void setGasId(String gasId) {
        this.gasId = gasId;
    }

    public String getOuterOrderId() {
        return outerOrderId;
    }

    public void setOuterOrderId(String outerOrderId) {
        this.outerOrderId = outerOrderId;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getGasName() {
        return gasName;
    }

    public void setGasName(String gasName) {
        this.gasName = gasName;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getLitre() {
        return litre;
    }

    public void setLitre(String litre) {
        this.litre = litre;
    }

    public String getAmountServiceCharge() {
        return amountServiceCharge;
    }

    public void setAmountServiceCharge(String amountServiceCharge) {
        this.amountServiceCharge = amountServiceCharge;
    }

    public String getPriceGun() {
        return priceGun;
    }

    public void setPriceGun(String priceGun) {
        this.priceGun = priceGun;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getPaySn() {
        return paySn;
    }

    public void setPaySn(String paySn) {
        this.paySn = paySn;
    }

    public String getAmountPay() {
        return amountPay;
    }

    public void setAmountPay(String amountPay) {
        this.amountPay = amountPay;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getOilNo() {
        return oilNo;
    }

    public void setOilNo(String oilNo) {
        this.oilNo = oilNo;
    }
}
