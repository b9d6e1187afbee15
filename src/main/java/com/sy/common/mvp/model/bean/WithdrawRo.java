/*
 * Builds a withdrawal request body of mobile, mobileCode, account, amount and earning, which Gson
 * writes under the matching JSON keys.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawRo implements Serializable {
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("mobileCode")
    public String mobileCode;
    @SerializedName("account")
    public String         account; //提现账号
    @SerializedName("amount")
    public int amount; //提现金额,数字
    @SerializedName("earning")
    public int earning; //收益值

    public String getAccount() {
        return account;
    }

    public int getAmount() {
        return amount;
    }

    public int getEarning() {
        return earning;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setEarning(int earning) {
        this.earning = earning;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    /**
     * Lets Gson create an instance before setting fields; fields whose keys are absent stay null
     * or 0.
     */
    public WithdrawRo() {
    }

    /**
     * Parameters go mobile, mobileCode, account, amount, earning; amount and earning are both
     * ints, so passing them swapped, as (…, 20, 500) instead of (…, 500, 20), still compiles and
     * sends the wrong values.
     */
    public WithdrawRo(String mobile, String mobileCode, String account, int amount, int earning) {
        this.mobile = mobile;
        this.mobileCode = mobileCode;
        this.account = account;
        this.amount = amount;
        this.earning = earning;
    }
}
