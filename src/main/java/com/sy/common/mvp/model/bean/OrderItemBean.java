/*
 * Pairs a column name with the boolean asc under the JSON keys "column" and "asc"; when "asc" is
 * absent it stays false.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderItemBean implements Serializable {
    @SerializedName("asc")
    public boolean asc;
    @SerializedName("column")
    public String column;
}
