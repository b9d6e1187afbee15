/*
 * Gson and Serializable model for one chat message payload: text, a separate translation, gift
 * details, voice length and the sender's profile. @SerializedName binds each field to a JSON key
 * of the same name, so renaming a field keeps the wire format. The getters and setters only read
 * and write the public fields.
 */
package com.sy.common.net.socket.model;

import com.google.gson.annotations.SerializedName;
import com.sy.common.mvp.model.bean.GiftBean;

import java.io.Serializable;

public class JSONMessage implements Serializable {

    @SerializedName("chatContent")
    public String chatContent;
    /**
     * Java serialization of a message with a non-null giftBean succeeds only if GiftBean is itself
     * Serializable.
     */
    @SerializedName("giftBean")
    public GiftBean giftBean;
    @SerializedName("giftName")
    public String giftName;
    @SerializedName("giftUrl")
    public String giftUrl;
    @SerializedName("headUrl")
    public String headUrl;
    @SerializedName("nation")
    public String nation;
    @SerializedName("nickname")
    public String nickname;
    /**
     * A message without senderId deserializes to 0, since Gson leaves absent fields at their Java
     * defaults; absent strings stay null.
     */
    @SerializedName("senderId")
    public long senderId;

    /**
     * Stored next to chatContent, not in place of it; the two are set and read independently.
     */
    @SerializedName("translateContent")
    public String translateContent;
    /**
     * An int, so an absent voiceDuration deserializes to 0 rather than null.
     */
    @SerializedName("voiceDuration")
    public int voiceDuration;

    public String getChatContent() {
        return chatContent;
    }

    public GiftBean getGiftBean() {
        return giftBean;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNation() {
        return nation;
    }

    public String getNickname() {
        return nickname;
    }

    public long getSenderId() {
        return senderId;
    }

    public String getTranslateContent() {
        return translateContent;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public void setGiftBean(GiftBean giftBean) {
        this.giftBean = giftBean;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setTranslateContent(String translateContent) {
        this.translateContent = translateContent;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }
}
