/*
 * Holds one gift as read from JSON: catalog data such as name, icon, img, amount, type and status,
 * and the sender's id, nickname, senderHeader and gender. It extends BaseGiftBean and overrides
 * its id, stay-time and send-size accessors so they read and write this class's own fields. Those
 * overrides alias the plain accessors: sendId and setId both write id, and setTheSendGiftSize and
 * setGiftNumeric both write giftNumeric.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

public class GiftBean  extends BaseGiftBean{
    /**
     * amount : 1
     * createTime : 2023-08-14 12:13:20
     * giftNumeric : 10
     * icon : https://cdn.example/gift/icon.png
     * id : 82
     * img : https://cdn.example/gift/img.png
     * name : 铃铛
     * status : 1
     * type : 1
     * clickConfig
     * senderGender
     * senderHeader
     * senderId
     * senderNickname
     * giftStayTime
     */

    @SerializedName("amount")
    public int amount;
    @SerializedName("clickConfig")
    public String clickConfig;
    @SerializedName("createTime")
    public String createTime;
    /**
     * Shared with getTheSendGiftSize and setTheSendGiftSize, so a change through either pair is
     * seen by the other; the sample value is 10.
     */
    @SerializedName("giftNumeric")
    public int giftNumeric;
    @SerializedName("icon")
    public String icon;
    @SerializedName("id")
    public int id;
    @SerializedName("img")
    public String img;
    @SerializedName("name")
    public String name;
    /**
     * Sender fields stay at their defaults, 0 or null, for gifts whose JSON carries no sender
     * data.
     */
    @SerializedName("senderGender")
    public int senderGender;
    @SerializedName("senderHeader")
    public String senderHeader;
    @SerializedName("senderId")
    public long senderId;
    @SerializedName("senderNickname")
    public String senderNickname;
    @SerializedName("status")
    public int status;
    @SerializedName("type")
    public int type;
    /**
     * Written and read only through setTheGiftStay and getTheGiftStay; it has no plain getter or
     * setter, and stays 0 when the JSON lacks the key.
     */
    @SerializedName("giftStayTime")
    public long giftStayTime;

    public int getAmount() {
        return amount;
    }

    public String getClickConfig() {
        return clickConfig;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getGiftNumeric() {
        return giftNumeric;
    }

    public String getIcon() {
        return icon;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getSenderGender() {
        return senderGender;
    }

    public String getSenderHeader() {
        return senderHeader;
    }

    public long getSenderId() {
        return senderId;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setClickConfig(String clickConfig) {
        this.clickConfig = clickConfig;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGiftNumeric(int giftNumeric) {
        this.giftNumeric = giftNumeric;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSenderGender(int senderGender) {
        this.senderGender = senderGender;
    }

    public void setSenderHeader(String senderHeader) {
        this.senderHeader = senderHeader;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setSenderNickname(String senderNickname) {
        this.senderNickname = senderNickname;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Writes the same id field as setId, so both setters replace the one value.
     */
    @Override
    public void sendId(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * Stores the given time in giftStayTime as passed, with no unit conversion or bounds check.
     */
    @Override
    public void setTheGiftStay(long refreshTime) {
        this.giftStayTime = refreshTime;
    }

    /**
     * Overwrites giftNumeric, so after setTheSendGiftSize(3) both getGiftNumeric and
     * getTheSendGiftSize return 3.
     */
    @Override
    public void setTheSendGiftSize(int size) {
        this.giftNumeric = size;
    }

    @Override
    public int getTheSendGiftSize() {
        return giftNumeric;
    }

    @Override
    public long getTheGiftStay() {
        return giftStayTime;
    }
}
