package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A personality label: its id and name, the same pair mine/label/custom/update takes.
 */
public class LabelBean implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
