/*
 * Carries one chat message over the socket layer as a Gson-mapped bean. Each public field is bound
 * to the JSON key in its @SerializedName, and the getters and setters only read or write those
 * fields. Because it is Serializable, it can also go through Java serialization. compareTo orders
 * instances by sendTime, so a list of messages can be sorted into time order.
 */
package com.sy.common.net.socket.request;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatRequest implements Serializable, Comparable<ChatRequest> {

    // 发送者
    @SerializedName("sender")
    public long sender;
    // 接收者
    @SerializedName("receiver")
    public long receiver;
    // 类型
    @SerializedName("type")
    public int type;
    // 内容
    @SerializedName("content")
    public String content;
    // 发送时间
    @SerializedName("sendTime")
    public long sendTime;

    // 是否群发
    @SerializedName("massMessage")
    public boolean massMessage;

    /**
     * Gson binds this field to the key isMCalling exactly as written, so renaming the field leaves
     * the wire name unchanged; the matching setter is setMCalling, not setIsMCalling.
     */
    @SerializedName("isMCalling")
    public boolean isMCalling;

    public String getContent() {
        return content;
    }

    public long getReceiver() {
        return receiver;
    }

    public long getSendTime() {
        return sendTime;
    }

    /**
     * Returns a Long boxed from the primitive field, so the result is never null even though the
     * type would allow it.
     */
    public Long getSender() {
        return sender;
    }

    public int getType() {
        return type;
    }

    public boolean isMCalling() {
        return isMCalling;
    }

    public boolean isMassMessage() {
        return massMessage;
    }

    ////////////////////////////////////////////////////////////////////////////
    //                           public methods                               //
    ////////////////////////////////////////////////////////////////////////////

    public void setContent(String content) {
        this.content = content;
    }

    public void setMCalling(boolean MCalling) {
        isMCalling = MCalling;
    }

    public void setMassMessage(boolean massMessage) {
        this.massMessage = massMessage;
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

    public void setType(int type) {
        this.type = type;
    }

    ////////////////////////////////////////////////////////////////////////////
    //                            override methods                            //
    ////////////////////////////////////////////////////////////////////////////

    @Override
    public int compareTo(@NonNull ChatRequest o) {
        // Sorts ascending by sendTime. When the times are equal the result is 0.
        if (this.sendTime > o.sendTime) {
            // Explicit comparisons replace subtracting the two longs, which would need an int cast
            // and could overflow; for sendTime 5 against 9 the method returns -1.
            return 1;
        }
        return this.sendTime == o.sendTime ? 0 : -1;
    }
}
