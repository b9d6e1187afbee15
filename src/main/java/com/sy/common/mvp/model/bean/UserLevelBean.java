/*
 * Holds a user's level, monthEarning, lastMonthEarning and totalCharge as ints and an int array of
 * rules, filled by Gson from matching JSON keys; missing int keys read as 0.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserLevelBean implements Serializable {

    @SerializedName("lastMonthEarning")
    public int lastMonthEarning;
    @SerializedName("level")
    public int level;
    @SerializedName("monthEarning")
    public int monthEarning;
    /**
     * rules is null when its key is missing, and an empty JSON array gives length 0, so check both
     * before indexing.
     */
    @SerializedName("rules")
    public int[] rules;
    @SerializedName("totalCharge")
    public int totalCharge;

    public int getLastMonthEarning() {
        return lastMonthEarning;
    }

    public int getLevel() {
        return level;
    }

    public int getMonthEarning() {
        return monthEarning;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this bean; setRules
     * likewise keeps the caller's array.
     */
    public int[] getRules() {
        return rules;
    }

    public int getTotalCharge() {
        return totalCharge;
    }

    public void setLastMonthEarning(int lastMonthEarning) {
        this.lastMonthEarning = lastMonthEarning;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMonthEarning(int monthEarning) {
        this.monthEarning = monthEarning;
    }

    public void setRules(int[] rules) {
        this.rules = rules;
    }

    public void setTotalCharge(int totalCharge) {
        this.totalCharge = totalCharge;
    }
}
