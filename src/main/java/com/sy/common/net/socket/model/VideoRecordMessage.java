/*
 * Gson and Serializable model of one call record: a duration, a female and a male id, a head image
 * URL, nation and nickname, and flags for caller side and matched call. Each field takes the JSON
 * key in its @SerializedName, listed with types in the class comment. Getters and setters only
 * read and write the public fields.
 */
package com.sy.common.net.socket.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 通话记录消息
 */

public class VideoRecordMessage implements Serializable {

    /**
     * callDuration : long
     * femaleId : long
     * headUrl : string
     * isCaller : boolean
     * maleId : long
     * matchCall : boolean
     * nation : string
     * nickname : string
     */

    @SerializedName("callDuration")
    public long callDuration;
    /**
     * Ids are primitive longs, so a record lacking femaleId or maleId reads as 0; absent booleans
     * read as false.
     */
    @SerializedName("femaleId")
    public long femaleId;
    @SerializedName("headUrl")
    public String headUrl;
    @SerializedName("isCaller")
    public boolean isCaller;
    @SerializedName("maleId")
    public long maleId;
    @SerializedName("matchCall")
    public boolean matchCall;
    @SerializedName("nation")
    public String nation;
    @SerializedName("nickname")
    public String nickname;

    public long getCallDuration() {
        return callDuration;
    }

    public long getFemaleId() {
        return femaleId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public long getMaleId() {
        return maleId;
    }

    public String getNation() {
        return nation;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isCaller() {
        return isCaller;
    }

    public boolean isMatchCall() {
        return matchCall;
    }

    public void setCallDuration(long callDuration) {
        this.callDuration = callDuration;
    }

    public void setCaller(boolean caller) {
        isCaller = caller;
    }

    public void setFemaleId(long femaleId) {
        this.femaleId = femaleId;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setMaleId(long maleId) {
        this.maleId = maleId;
    }

    public void setMatchCall(boolean matchCall) {
        this.matchCall = matchCall;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
