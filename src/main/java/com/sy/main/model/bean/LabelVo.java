/*
 * A label and its int amount, which Gson maps and PersonalDetailsInfo.labelVos lists; a missing
 * amount key leaves 0.
 */
package com.sy.main.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LabelVo implements Serializable {
    @SerializedName("label")
    public  String label;

    @SerializedName("amount")
    public  int amount;

    public int getAmount() {
        return amount;
    }

    public String getLabel() {
        return label;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
