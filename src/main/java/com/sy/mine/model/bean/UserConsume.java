package com.sy.mine.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One consumption (or income) record: the other user, the diamonds spent or earned, the kind
 * (0 video call, 1 gift, the same codes as the list filter) and the time.
 */
public class UserConsume implements Serializable {

    @SerializedName("id")
    public long id;
    @SerializedName("userId")
    public long userId;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("amount")
    public int amount;
    @SerializedName("type")
    public int type;
    @SerializedName("createTime")
    public String createTime;

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }
}
