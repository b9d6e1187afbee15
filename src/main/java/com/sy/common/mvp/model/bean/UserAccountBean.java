/*
 * Holds one user's account figures, charge, earnings, freeTimes and dateFreeTimes, together with
 * the long userId they belong to, all read by Gson from the same-named JSON keys.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserAccountBean implements Serializable {

    /**
     * All four figures are primitive ints, so a key missing from the JSON reads as 0 and cannot be
     * told apart from a real zero.
     */
    @SerializedName("charge")
    public int charge;
    @SerializedName("dateFreeTimes")
    public int dateFreeTimes;
    @SerializedName("earnings")
    public int earnings;
    @SerializedName("freeTimes")
    public int freeTimes;
    /**
     * userId is a long here, while UserWithdraw stores its userId as an int.
     */
    @SerializedName("userId")
    public long userId;

    public int getCharge() {
        return charge;
    }

    public int getDateFreeTimes() {
        return dateFreeTimes;
    }

    public int getEarnings() {
        return earnings;
    }

    public int getFreeTimes() {
        return freeTimes;
    }

    public long getUserId() {
        return userId;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public void setDateFreeTimes(int dateFreeTimes) {
        this.dateFreeTimes = dateFreeTimes;
    }

    public void setEarnings(int earnings) {
        this.earnings = earnings;
    }

    public void setFreeTimes(int freeTimes) {
        this.freeTimes = freeTimes;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
