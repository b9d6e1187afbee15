/*
 * Represents one withdrawal record as the JSON returns it: int amounts, earnings and totals,
 * string timestamps, mobile and payment account details, an orderId, and int id, status, payway
 * and userId. Gson fills the public fields directly; the getters and setters only read and write
 * them, with no validation or conversion.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserWithdraw implements Serializable {

    /**
     * accountAmount, currentEarning and currentTotal are primitive ints, so any that are missing
     * in the JSON read as 0.
     */
    @SerializedName("accountAmount")
    public int accountAmount;
    /**
     * auditTime, createTime, finishTime and updateTime stay raw strings with no parsing here; a
     * time missing from the JSON is null, so format it only after a null check.
     */
    @SerializedName("auditTime")
    public String auditTime;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("currentEarning")
    public int currentEarning;
    @SerializedName("currentTotal")
    public int currentTotal;
    @SerializedName("finishTime")
    public String finishTime;
    /**
     * id is an int, unlike the long id of UserCharge, so a JSON id above 2147483647 makes Gson
     * reject the whole object instead of truncating it.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("mobileCode")
    public String mobileCode;
    @SerializedName("orderId")
    public String orderId;
    /**
     * payway is an int code while paywayId and paywayAccount are strings; none is derived from
     * another in this class.
     */
    @SerializedName("payway")
    public int payway;
    @SerializedName("paywayAccount")
    public String paywayAccount;
    @SerializedName("paywayId")
    public String paywayId;
    /**
     * status is an int with no named constants here, so its meaning comes only from the values the
     * JSON sends.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("updateTime")
    public String updateTime;
    /**
     * userId is an int, whereas UserAccountBean and UserCharge hold it as a long; the same
     * overflow rule as for id applies.
     */
    @SerializedName("userId")
    public int userId;
    @SerializedName("withdrawAmount")
    public int withdrawAmount;
    @SerializedName("withdrawEarning")
    public int withdrawEarning;

    public int getAccountAmount() {
        return accountAmount;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCurrentEarning() {
        return currentEarning;
    }

    public int getCurrentTotal() {
        return currentTotal;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPayway() {
        return payway;
    }

    public String getPaywayAccount() {
        return paywayAccount;
    }

    public String getPaywayId() {
        return paywayId;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public int getWithdrawAmount() {
        return withdrawAmount;
    }

    public int getWithdrawEarning() {
        return withdrawEarning;
    }

    public void setAccountAmount(int accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentEarning(int currentEarning) {
        this.currentEarning = currentEarning;
    }

    public void setCurrentTotal(int currentTotal) {
        this.currentTotal = currentTotal;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public void setPaywayAccount(String paywayAccount) {
        this.paywayAccount = paywayAccount;
    }

    public void setPaywayId(String paywayId) {
        this.paywayId = paywayId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Takes an int, so a long id from UserAccountBean.getUserId needs an explicit cast, which
     * drops the high bits of values beyond int range.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWithdrawAmount(int withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public void setWithdrawEarning(int withdrawEarning) {
        this.withdrawEarning = withdrawEarning;
    }
}
