/*
 * Holds one nation code with a boolean flag, read from the JSON keys "nation" and "flag". A
 * missing "flag" leaves false and a missing "nation" leaves null, so comparisons on nation must
 * allow for null.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayChannelSwitchBean implements Serializable {
    @SerializedName("nation")
    public String nation;//国家缩写
    @SerializedName("flag")
    public boolean flag;

    public String getNation() {
        return nation;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }
}
