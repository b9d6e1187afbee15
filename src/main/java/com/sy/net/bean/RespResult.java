/*
 * Generic envelope for server replies, filled by Gson through @SerializedName, that carries a
 * numeric result code, an error message and a typed data payload. HttpFunction treats code 0 as
 * success and unwraps data from it.
 */
package com.sy.net.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RespResult<T> implements Serializable {

    @SerializedName("code")
    public int code;
    @SerializedName("error")
    public String error;
    @SerializedName("data")
    public T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
