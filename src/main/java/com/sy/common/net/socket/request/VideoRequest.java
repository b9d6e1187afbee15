/*
 * Carries the state of one video call or match over the socket as a Gson-mapped, Serializable
 * bean. It holds the match and room ids, who is calling whom, and whether this side is the caller
 * or passive. It also holds the users matched, the call's source, action and termination reason,
 * its duration, earnings and amount, and the send time. Getters and setters only read or write the
 * fields. A message keeps the same shape whatever its action, so fields that do not apply stay at
 * their defaults.
 */
package com.sy.common.net.socket.request;

import com.google.gson.annotations.SerializedName;
import com.sy.common.net.socket.VideoActionEnum;
import com.sy.common.net.socket.VideoSourceEnum;
import com.sy.common.net.socket.VideoTerminateEnum;

import java.io.Serializable;
import java.util.List;

/**
 * Primitive fields come back as 0 or false when their key is missing, while matched and the three
 * enum fields come back as null, so readers of a partial message must check those for null before
 * use.
 */
public class VideoRequest implements Serializable {


    // 视频匹配id
    @SerializedName("matchId")
    public long matchId;

    // 是否主叫
    @SerializedName("caller")
    public boolean caller;

    // 发送者
    @SerializedName("sender")
    public long sender;

    // 接收者
    @SerializedName("receiver")
    public long receiver;

    // 是否被动
    @SerializedName("passive")
    public boolean passive;

    // 匹配到的用户
    @SerializedName("matched")
    public List<Long> matched;

    // 是否需要再次开播
    @SerializedName("needLiveAgain")
    public boolean needLiveAgain;

    // 视频来源
    @SerializedName("source")
    public VideoSourceEnum source;

    // 时长
    @SerializedName("duration")
    public long duration;

    // 行为
    @SerializedName("action")
    public VideoActionEnum action;

    // 房间号
    @SerializedName("roomId")
    public long roomId;

    // 终止类型
    @SerializedName("terminate")
    public VideoTerminateEnum terminate;

    // 收益
    @SerializedName("earning")
    public int earning;

    // 礼物收益
    @SerializedName("giftEarning")
    public int giftEarning;

    // 金额
    @SerializedName("amount")
    public int amount;

    // 发送时间
    @SerializedName("sendTime")
    public long sendTime;

    // 匹配类型
    @SerializedName("matchType")
    public int matchType;

    public VideoActionEnum getAction() {
        // Gson maps action, source and terminate by their enum constants' names, or by
        // @SerializedName on those constants, and reads an unrecognized value as null.
        return action;
    }

    public int getAmount() {
        return amount;
    }

    public long getDuration() {
        return duration;
    }

    public int getEarning() {
        // earning and giftEarning are kept as separate ints; nothing here sums them or relates
        // them to amount.
        return earning;
    }

    public int getGiftEarning() {
        return giftEarning;
    }

    public long getMatchId() {
        return matchId;
    }

    public int getMatchType() {
        return matchType;
    }

    public List<Long> getMatched() {
        // Returns the stored list itself, not a copy, so changes a caller makes to it show up in
        // this request and in anything that serializes it later; setMatched likewise keeps the
        // caller's reference.
        return matched;
    }

    public long getReceiver() {
        return receiver;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getSendTime() {
        return sendTime;
    }

    public long getSender() {
        return sender;
    }

    public VideoSourceEnum getSource() {
        return source;
    }

    public VideoTerminateEnum getTerminate() {
        return terminate;
    }

    public boolean isCaller() {
        // caller and passive are independent flags; nothing in this class keeps them consistent
        // with each other or with sender and receiver.
        return caller;
    }

    public boolean isNeedLiveAgain() {
        return needLiveAgain;
    }

    public boolean isPassive() {
        return passive;
    }

    ////////////////////////////////////////////////////////////////////////////
    //                           public methods                               //
    ////////////////////////////////////////////////////////////////////////////


    public void setAction(VideoActionEnum action) {
        this.action = action;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCaller(boolean caller) {
        this.caller = caller;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEarning(int earning) {
        this.earning = earning;
    }

    public void setGiftEarning(int giftEarning) {
        this.giftEarning = giftEarning;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setMatched(List<Long> matched) {
        this.matched = matched;
    }

    public void setNeedLiveAgain(boolean needLiveAgain) {
        this.needLiveAgain = needLiveAgain;
    }

    public void setPassive(boolean passive) {
        this.passive = passive;
    }

    public void setReceiver(long receiver) {
        this.receiver = receiver;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSender(long sender) {
        this.sender = sender;
    }

    public void setSource(VideoSourceEnum source) {
        this.source = source;
    }

    public void setTerminate(VideoTerminateEnum terminate) {
        this.terminate = terminate;
    }
}
