/*
 * Gson-mapped day row with read-only getters. dataTime stays the server's string, and the other
 * four fields are longs.
 */
package com.sy.mine.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One day of the host daily report. cashout is in cents, the durations in milliseconds.
 */
public class UserDailyDataBean implements Serializable {

    @SerializedName("dataTime")
    public String dataTime;
    @SerializedName("income")
    public long income;
    /**
     * In cents, so a value of 1250 stands for 12.50 in the currency unit.
     */
    @SerializedName("cashout")
    public long cashout;
    /**
     * In milliseconds, so one minute online arrives as 60000.
     */
    @SerializedName("onlineDuration")
    public long onlineDuration;
    @SerializedName("talkDuration")
    public long talkDuration;

    public String getDataTime() {
        return dataTime;
    }

    public long getIncome() {
        return income;
    }

    public long getCashout() {
        return cashout;
    }

    public long getOnlineDuration() {
        return onlineDuration;
    }

    public long getTalkDuration() {
        return talkDuration;
    }
}
