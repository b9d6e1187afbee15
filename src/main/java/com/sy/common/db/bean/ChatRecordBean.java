/*
 * Holds one row of the chat record table as public fields with matching getters and setters, plus
 * an order by message time. The no-argument constructor leaves every String and the boxed id null
 * and every number and flag 0 or false; the all-fields constructor sets each field once. Nothing
 * here checks or converts a value, and the getters and setters read and write the fields directly.
 */
package com.sy.common.db.bean;

import java.io.Serializable;

/**
 * greenDAO entity of table CHAT_RECORD_BEAN (ChatRecordBeanDao): one chat message or call/gift record.
 * The all-fields constructor takes the columns in table order.
 */
public class ChatRecordBean implements Serializable, Comparable<ChatRecordBean> {

    /**
     * Oldest message first (ChatActivity sorts a conversation with this).
     */
    @Override
    public int compareTo(ChatRecordBean other) {
        // Long.compare avoids the overflow that subtracting two longs can give; e.g. 1000 against
        // 2000 gives -1. Equal times give 0, so Collections.sort, being stable, keeps such records
        // in their incoming order.
        return Long.compare(msgTime, other.msgTime);
    }

    /**
     * Boxed so it can be null, unlike the primitive columns, which default to 0 or false.
     */
    public Long __id;
    public long msgId;
    public String requestId;
    public int msgType;
    public int chatType;
    public long fromUserId;
    public long toUserId;
    /**
     * The only field compareTo reads.
     */
    public long msgTime;
    public String msgContent;
    public String url;
    public int voiceDuration;
    public String videoCoverUrl;
    public String json;
    public String netUrl;
    public String netVideoCoverUrl;
    public long chatId;
    public String headImageUrl;
    public String nickName;
    public boolean isChatClicked;
    public int imageWidth;
    public int imageHeight;
    public int giftId;
    public int giftAmount;
    public String giftName;
    public int mSendStatus;
    public long mCallDuration;
    public String nation;
    public boolean mVoicePlaying;
    public String translateContent;

    /**
     * Leaves all Strings null, so callers reading msgContent, url or nickName from such an
     * instance have to allow for null.
     */
    public ChatRecordBean() {
    }

    /**
     * Arguments are assigned strictly by position, so swapping two of the same type, such as
     * fromUserId and toUserId or imageWidth and imageHeight, compiles and silently stores the
     * values in the wrong fields.
     */
    public ChatRecordBean(Long __id, long msgId, String requestId, int msgType, int chatType, long fromUserId, long toUserId, long msgTime, String msgContent, String url, int voiceDuration, String videoCoverUrl, String json, String netUrl, String netVideoCoverUrl, long chatId, String headImageUrl, String nickName, boolean isChatClicked, int imageWidth, int imageHeight, int giftId, int giftAmount, String giftName, int mSendStatus, long mCallDuration, String nation, boolean mVoicePlaying, String translateContent) {
        this.__id = __id;
        this.msgId = msgId;
        this.requestId = requestId;
        this.msgType = msgType;
        this.chatType = chatType;
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.msgTime = msgTime;
        this.msgContent = msgContent;
        this.url = url;
        this.voiceDuration = voiceDuration;
        this.videoCoverUrl = videoCoverUrl;
        this.json = json;
        this.netUrl = netUrl;
        this.netVideoCoverUrl = netVideoCoverUrl;
        this.chatId = chatId;
        this.headImageUrl = headImageUrl;
        this.nickName = nickName;
        this.isChatClicked = isChatClicked;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.giftId = giftId;
        this.giftAmount = giftAmount;
        this.giftName = giftName;
        this.mSendStatus = mSendStatus;
        this.mCallDuration = mCallDuration;
        this.nation = nation;
        this.mVoicePlaying = mVoicePlaying;
        this.translateContent = translateContent;
    }

    /**
     * Can return null, as the field is a boxed Long.
     */
    public Long get__id() {
        return __id;
    }

    public void set__id(Long __id) {
        this.__id = __id;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /**
     * Changes the sort key of compareTo, so a list already sorted must be sorted again after this.
     */
    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public String getNetVideoCoverUrl() {
        return netVideoCoverUrl;
    }

    public void setNetVideoCoverUrl(String netVideoCoverUrl) {
        this.netVideoCoverUrl = netVideoCoverUrl;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean getIsChatClicked() {
        return isChatClicked;
    }

    public void setIsChatClicked(boolean isChatClicked) {
        this.isChatClicked = isChatClicked;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(int giftAmount) {
        this.giftAmount = giftAmount;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getMSendStatus() {
        return mSendStatus;
    }

    public void setMSendStatus(int mSendStatus) {
        this.mSendStatus = mSendStatus;
    }

    public long getMCallDuration() {
        return mCallDuration;
    }

    public void setMCallDuration(long mCallDuration) {
        this.mCallDuration = mCallDuration;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public boolean getMVoicePlaying() {
        return mVoicePlaying;
    }

    public void setMVoicePlaying(boolean mVoicePlaying) {
        this.mVoicePlaying = mVoicePlaying;
    }

    public String getTranslateContent() {
        return translateContent;
    }

    public void setTranslateContent(String translateContent) {
        this.translateContent = translateContent;
    }
}
