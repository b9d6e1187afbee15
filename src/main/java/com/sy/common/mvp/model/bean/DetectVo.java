/*
 * Holds one content-detection result from JSON: a data id, an int result code, a syn flag and a
 * task id string. The only logic is isPornographic, which tests for one specific result code.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DetectVo implements Serializable {
    /**
     * dataId : 1
     * result : 0
     * syn : true
     * taskId : 84c6624d-5050-11ee-8c99-0242ac120002
     */

    @SerializedName("dataId")
    public long dataId;
    @SerializedName("result")
    public int result;
    @SerializedName("syn")
    public boolean syn;
    @SerializedName("taskId")
    public String taskId;

    public long getDataId() {
        return dataId;
    }

    public int getResult() {
        return result;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * True only when result is exactly 2; the sample value 0, and any other code, give false.
     */
    public boolean isPornographic() {
        return result == 2;
    }

    public boolean isSyn() {
        return syn;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSyn(boolean syn) {
        this.syn = syn;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
