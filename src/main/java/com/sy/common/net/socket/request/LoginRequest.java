/*
 * Holds the login payload sent over the socket (user id, location and gender), each bound by Gson
 * to the JSON key in its @SerializedName.
 */
package com.sy.common.net.socket.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginRequest implements Serializable {
    // 用户ID
    @SerializedName("userId")
    public long userId;

    @SerializedName("location")
    public String location;

    /**
     * gender is a boxed Integer, so it reads as null when unset, while the primitive userId
     * defaults to 0.
     */
    @SerializedName("gender")
    public Integer gender;

    ////////////////////////////////////////////////////////////////////////////
    //                           public methods                               //
    ////////////////////////////////////////////////////////////////////////////

    public Integer getGender() {
        return gender;
    }

    public String getLocation() {
        return location;
    }

    public long getUserId() {
        return userId;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
