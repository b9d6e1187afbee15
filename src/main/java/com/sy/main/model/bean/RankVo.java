/*
 * One ranking row shared by GiftRankData, IRankModel and IRankHistoryModel: Gson maps the seven
 * keys into public fields, and the getters and setters simply mirror them. amount and statusType
 * are ints and userId is a long, so absent numeric keys read as 0, while the four string fields
 * stay null.
 */
package com.sy.main.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RankVo  implements Serializable {
    /**
     * Because amount is an int, Gson rejects JSON numbers with a fractional part or beyond the int
     * range instead of truncating them.
     */
    @SerializedName("amount")
    public int amount;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("mobileCode")
    public String mobileCode;

    @SerializedName("nation")
    public String nation;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("statusType")
    public int statusType;

    @SerializedName("userId")
    public long userId;

    public int getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public String getNation() {
        return nation;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStatusType() {
        return statusType;
    }

    public long getUserId() {
        return userId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
