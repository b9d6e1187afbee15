/*
 * Holds the login response body that Gson fills in: the session token from the JSON key "token"
 * and the user's details from "userVo".
 */
package com.sy.account.model.bean;

import com.google.gson.annotations.SerializedName;
import com.sy.common.account.UserInfo;

import java.io.Serializable;

public class LoginResult implements Serializable {
    @SerializedName("token")
    public String token;
    @SerializedName("userVo")
    public UserInfo userVo;

    public String getToken() {
        return token;
    }

    public UserInfo getUserVo() {
        return userVo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserVo(UserInfo userVo) {
        this.userVo = userVo;
    }
}
