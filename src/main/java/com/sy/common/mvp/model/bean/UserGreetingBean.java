/*
 * Describes one greeting record with int audit and status codes, text timestamps, a tag, a url and
 * an owner id, plus a select flag. isReviewPassed turns auditStatus into a yes-or-no answer.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//用户推荐的打招呼的语音
public class UserGreetingBean implements Serializable {

    @SerializedName("auditStatus")
    public int auditStatus;
    @SerializedName("createTime")
    public String createTime;
    /**
     * deleted is a String, not a boolean, so any check on it compares text, and a missing key
     * leaves null.
     */
    @SerializedName("deleted")
    public String deleted;
    @SerializedName("id")
    public long id;
    @SerializedName("status")
    public int status;
    @SerializedName("tag")
    public String tag;
    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("url")
    public String url;
    @SerializedName("userId")
    public long userId;

    @SerializedName("select")
    public boolean select;//是否选中

    //是否已经通过审核
    public boolean isReviewPassed() {
        // Only auditStatus 1 passes: 0, 2 or any other value returns false, and so does a record
        // whose key was missing, since the field then stays 0.
        return auditStatus==1;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeleted() {
        return deleted;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
