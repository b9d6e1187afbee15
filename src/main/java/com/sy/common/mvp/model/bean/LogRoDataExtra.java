/*
 * Holds a set of optional values: three Integer fields for counts and ids, plus launchTime and
 * type strings, each mapped by Gson to its JSON key.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LogRoDataExtra implements Serializable {

    /**
     * These are boxed Integer, so a key missing from the JSON leaves null instead of 0; unboxing a
     * null one, as in int n = getGiftNum(), throws NullPointerException.
     */
    @SerializedName("freeMatchTimes")
    public Integer freeMatchTimes;
    @SerializedName("giftId")
    public Integer giftId;
    @SerializedName("giftNum")
    public Integer giftNum;
    /**
     * launchTime stays a raw string; nothing in this class parses or checks its format.
     */
    @SerializedName("launchTime")
    public String launchTime;
    @SerializedName("type")
    public String type;


    public Integer getFreeMatchTimes() {
        return freeMatchTimes;
    }

    public Integer getGiftId() {
        return giftId;
    }

    public Integer getGiftNum() {
        return giftNum;
    }

    public String getLaunchTime() {
        return launchTime;
    }

    public String getType() {
        return type;
    }

    public void setFreeMatchTimes(Integer freeMatchTimes) {
        this.freeMatchTimes = freeMatchTimes;
    }

    public void setGiftId(Integer giftId) {
        this.giftId = giftId;
    }

    public void setGiftNum(Integer giftNum) {
        this.giftNum = giftNum;
    }

    public void setLaunchTime(String launchTime) {
        this.launchTime = launchTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
