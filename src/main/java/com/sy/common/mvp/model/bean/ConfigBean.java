package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of GET system/configs: a key and its value as text.
 */
public class ConfigBean implements Serializable {

    @SerializedName("key")
    public String key;
    @SerializedName("val")
    public String val;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
