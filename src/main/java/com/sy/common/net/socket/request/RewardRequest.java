/*
 * Describes a gift reward sent over the socket as a Gson-mapped, Serializable bean. It records who
 * sent it to whom, which gift, the diamond amount, optional text, the send time, and a source code
 * with the id of that source. The accessors only read or write the matching field, so callers must
 * fill in every value themselves.
 */
package com.sy.common.net.socket.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The class has only the implicit no-argument constructor, so Gson leaves any field whose key is
 * missing from incoming JSON at its Java default: 0 for the numbers and null for content. source
 * and sourceId belong together, one giving the kind of origin as an int code and the other the id
 * within it.
 */
public class RewardRequest implements Serializable {
    // 来源
    @SerializedName("source")
    public int source;
    // 来源Id
    @SerializedName("sourceId")
    public long sourceId;
    // 接收者Id
    @SerializedName("receiver")
    public long receiver;
    // 发送者Id
    @SerializedName("sender")
    public long sender;
    // 礼物
    @SerializedName("gift")
    public int gift;
    // 钻石
    @SerializedName("amount")
    public int amount;
    // 内容
    @SerializedName("content")
    public String content;
    // 时间
    @SerializedName("sendTime")
    public long sendTime;

    ////////////////////////////////////////////////////////////////////////////
    //                           public methods                               //
    ////////////////////////////////////////////////////////////////////////////

    public int getAmount() {
        return amount;
    }

    public String getContent() {
        return content;
    }

    public int getGift() {
        return gift;
    }

    public long getReceiver() {
        return receiver;
    }

    public long getSendTime() {
        return sendTime;
    }

    public long getSender() {
        return sender;
    }

    public int getSource() {
        return source;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGift(int gift) {
        this.gift = gift;
    }

    public void setReceiver(long receiver) {
        this.receiver = receiver;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSender(long sender) {
        this.sender = sender;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }
}
