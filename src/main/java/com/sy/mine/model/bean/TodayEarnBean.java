/*
 * Gson-mapped totals for today. The three earnings figures are held as ints and the live and call
 * durations as longs; any field absent from the reply stays 0.
 */
package com.sy.mine.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 今日收益 (mine/earnings/today). Durations are in seconds.
 */
public class TodayEarnBean implements Serializable {

    @SerializedName("earnings")
    public int earnings;
    @SerializedName("feeEarnings")
    public int feeEarnings;
    @SerializedName("freeEarnings")
    public int freeEarnings;
    /**
     * In seconds, so one hour of live time arrives as 3600.
     */
    @SerializedName("liveDuration")
    public long liveDuration;
    @SerializedName("callDuration")
    public long callDuration;

    public int getEarnings() {
        return earnings;
    }

    public int getFeeEarnings() {
        return feeEarnings;
    }

    public int getFreeEarnings() {
        return freeEarnings;
    }

    public long getLiveDuration() {
        return liveDuration;
    }

    public long getCallDuration() {
        return callDuration;
    }
}
