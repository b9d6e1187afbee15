/*
 * One gift tally inside PersonalDetailsInfo.received, which Gson maps from icon, count and id.
 * count is a primitive int, so a missing count key yields 0 rather than null, while icon and id
 * stay null.
 */
package com.sy.main.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GiftStatisticVo implements Serializable {
    @SerializedName("icon")
    public  String icon;

    @SerializedName("count")
    public  int count;

    @SerializedName("id")
    public  String id;

    public int getCount() {
        return count;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }
}
