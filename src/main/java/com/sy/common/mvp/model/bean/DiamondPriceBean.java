/*
 * Describes one purchasable diamond package read from JSON: base amount, bonus extraAmount, pay,
 * free-send count and metadata. Two display getters turn the amount and the bonus into text,
 * routing values above 999 through StringHelper.parseValue and the rest through String.valueOf.
 * hasExtraAmount tells whether a bonus applies.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;
import com.sy.helper.StringHelper;

import java.io.Serializable;

public class DiamondPriceBean implements Serializable {
    /**
     * amount : 3940
     * attach :
     * createTime : 2023-08-29 16:59:49
     * extraAmount : 200
     * givingFreeTimes : 20
     * id : 21
     * pay : 499
     */

    @SerializedName("amount")
    public int amount;
    @SerializedName("attach")
    public String attach;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("extraAmount")
    public int extraAmount;
    @SerializedName("givingFreeTimes")
    public int givingFreeTimes;
    @SerializedName("id")
    public int id;
    @SerializedName("pay")
    public int pay;

    public int getAmount() {
        return amount;
    }

    public String getAttach() {
        return attach;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * The threshold is strict: 999 gives the plain text 999, while 1000 and the sample 3940 go to
     * StringHelper.parseValue; zero and negatives use String.valueOf.
     */
    public String getDecimalDiamondNum() {
        if (amount > 999) {
            return StringHelper.parseValue(amount);
        } else {
            return String.valueOf(amount);
        }
    }

    public int getExtraAmount() {
        return extraAmount;
    }

    /**
     * Same split as getDecimalDiamondNum: the sample bonus 200 becomes 200, while 1500 would pass
     * to StringHelper.parseValue.
     */
    public String getExtraDiamond() {
        if (extraAmount > 999) {
            return StringHelper.parseValue(extraAmount);
        }
        return String.valueOf(extraAmount);
    }

    public int getGivingFreeTimes() {
        return givingFreeTimes;
    }

    public int getId() {
        return id;
    }

    public int getPay() {
        return pay;
    }

    /**
     * False for 0 and for any negative value; the sample 200 gives true.
     */
    public boolean hasExtraAmount() {
        return extraAmount > 0;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExtraAmount(int extraAmount) {
        this.extraAmount = extraAmount;
    }

    public void setGivingFreeTimes(int givingFreeTimes) {
        this.givingFreeTimes = givingFreeTimes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

}
