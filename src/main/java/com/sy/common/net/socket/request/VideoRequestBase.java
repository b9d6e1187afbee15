package com.sy.common.net.socket.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply wrapper of a video request over the socket: a result code, an error text and the payload.
 */
public class VideoRequestBase<T> implements Serializable {
    @SerializedName("code")
    public int code;

    @SerializedName("error")
    public String error;

    @SerializedName("data")
    public T data;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public T getData() {
        return data;
    }
}
