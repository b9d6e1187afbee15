/*
 * Carries a comment on a call: free text, a single string of labels, an int star score, a host
 * flag, and the long ids of the target user and the call log.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoCommentRo implements Serializable {

    @SerializedName("comment")
    public String comment;
    @SerializedName("host")
    public boolean host;
    /**
     * labels is one String, not a list; this class does no joining or splitting of several labels.
     */
    @SerializedName("labels")
    public String labels;
    /**
     * setStar stores any int unchecked, so 0, -1 or 10 all pass through as given; a missing key
     * reads as 0.
     */
    @SerializedName("star")
    public int star; //评分
    @SerializedName("targetUserId")
    public long targetUserId;
    @SerializedName("videoLogId")
    public long videoLogId; //通话ID

    public String getComment() {
        return comment;
    }

    public String getLabels() {
        return labels;
    }

    public int getStar() {
        return star;
    }

    public long getTargetUserId() {
        return targetUserId;
    }

    public long getVideoLogId() {
        return videoLogId;
    }

    public boolean isHost() {
        return host;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setTargetUserId(long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setVideoLogId(long videoLogId) {
        this.videoLogId = videoLogId;
    }
}
