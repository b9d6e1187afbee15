/*
 * Represents one charge record as the JSON gives it: ints for amount, chargeId, pay, payway and
 * status, strings for the two times and paywayId, and longs for the record id and userId. Gson
 * fills the public fields directly; the getters and setters add no checks.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserCharge implements Serializable {

    @SerializedName("amount")
    public int amount; //金额
    @SerializedName("chargeId")
    public int chargeId; //充值选项
    /**
     * createTime and payTime are kept as raw strings with no parsing or format check in this
     * class, and either is null when its key is missing.
     */
    @SerializedName("createTime")
    public String createTime; //创建时间
    @SerializedName("id")
    public long id; // 编号
    /**
     * pay is an int rather than a boolean, so it holds whatever number the JSON sends, and 0 when
     * absent.
     */
    @SerializedName("pay")
    public int pay; //是否有消耗
    @SerializedName("payTime")
    public String payTime; //支付时间
    @SerializedName("payway")
    public int payway; //支付方式
    /**
     * paywayId is a String while payway is an int; they are separate values and neither is derived
     * from the other here.
     */
    @SerializedName("paywayId")
    public String paywayId;
    @SerializedName("status")
    public int status;
    @SerializedName("userId")
    public long userId;

    public int getAmount() {
        return amount;
    }

    public int getChargeId() {
        return chargeId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getPay() {
        return pay;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPayway() {
        return payway;
    }

    public String getPaywayId() {
        return paywayId;
    }

    public int getStatus() {
        return status;
    }

    public long getUserId() {
        return userId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setChargeId(int chargeId) {
        this.chargeId = chargeId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public void setPaywayId(String paywayId) {
        this.paywayId = paywayId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
