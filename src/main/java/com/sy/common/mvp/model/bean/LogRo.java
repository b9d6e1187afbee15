/*
 * Carries a log upload payload of a data string, a sign string and a long upload time, which Gson
 * maps to the JSON keys in the annotations. The fields are public, so the getters and setters
 * reach the same state as direct field access.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LogRo implements Serializable {
    @SerializedName("data")
    public String data;
    @SerializedName("sign")
    public String sign;
    @SerializedName("uploadTime")
    public long uploadTime;  //上传时间

    public LogRo() {
    }

    /**
     * Fills all three fields at once; the empty constructor leaves them null, null and 0.
     */
    public LogRo(String data, String sign, long uploadTime) {
        this.data = data;
        this.sign = sign;
        this.uploadTime = uploadTime;
    }

    public String getData() {
        return data;
    }

    public String getSign() {
        return sign;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }
}
