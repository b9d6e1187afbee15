/*
 * Wraps a server reply from the socket: biz names the action and data holds its payload.
 */
package com.sy.common.net.socket.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Because T is erased at runtime, Gson can type data correctly only when given a parameterized
 * type for the whole result; otherwise it builds generic maps and lists.
 */
public class IMRespResult<T> implements Serializable {
    // 执行动作
    @SerializedName("biz")
    public String biz;

    // 服务器返回数据
    @SerializedName("data")
    public T data;

    public String getBiz() {
        return biz;
    }

    public T getData() {
        return data;
    }

    ////////////////////////////////////////////////////////////////////////////
    //                           public methods                               //
    ////////////////////////////////////////////////////////////////////////////

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public void setData(T data) {
        this.data = data;
    }
}
