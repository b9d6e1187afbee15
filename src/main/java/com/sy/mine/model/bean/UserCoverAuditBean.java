/*
 * Gson-mapped cover url and review state. Unlike the read-only beans, both fields have setters and
 * can be changed after parsing.
 */
package com.sy.mine.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Latest cover (poster) and its review state: 0 reviewing, 1 passed, 2 refused.
 */
public class UserCoverAuditBean implements Serializable {

    @SerializedName("cover")
    public String cover;
    /**
     * If the reply has no auditStatus, it parses to 0, which reads as reviewing.
     */
    @SerializedName("auditStatus")
    public int auditStatus;

    public String getCover() {
        return cover;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }
}
