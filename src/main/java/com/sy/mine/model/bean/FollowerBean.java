/*
 * Gson-mapped row for a follow list. The getters return the parsed fields unchanged, and mutual is
 * the only field with a setter, so a row's mutual mark can be flipped in place after parsing.
 */
package com.sy.mine.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of the following / followers lists.
 */
public class FollowerBean implements Serializable {

    @SerializedName("id")
    public long id;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    /**
     * 1 male, 2 female (as in UserInfo).
     */
    @SerializedName("gender")
    public int gender;
    @SerializedName("level")
    public int level;
    @SerializedName("nation")
    public String nation;
    @SerializedName("statusType")
    public int statusType;
    /**
     * Both users follow each other.
     */
    @SerializedName("mutual")
    public boolean mutual;

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Any gender other than 2 counts as not female, including the 0 that Gson leaves when the
     * field is absent.
     */
    public boolean isFemale() {
        return gender == 2;
    }

    public int getLevel() {
        return level;
    }

    public String getNation() {
        return nation;
    }

    public int getStatusType() {
        return statusType;
    }

    public boolean isMutual() {
        return mutual;
    }

    /**
     * This changes only this local object; nothing here sends the change to the server.
     */
    public void setMutual(boolean mutual) {
        this.mutual = mutual;
    }
}
