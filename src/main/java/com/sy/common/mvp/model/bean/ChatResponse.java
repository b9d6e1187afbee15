/*
 * Carries a server reply to a chat request: the message type, the id of the request it answers,
 * and a success flag, all mapped from JSON by Gson.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatResponse implements Serializable {
    @SerializedName("msgType")
    public int msgType;
    /**
     * Links the reply back to its request; stored as received, with no matching logic here.
     */
    @SerializedName("requestId")
    public String requestId;
    @SerializedName("success")
    public boolean success;

    public int getMsgType() {
        return msgType;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
