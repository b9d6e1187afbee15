package com.sy.mine.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 关注/粉丝分页列表: the server's page shape; the client reads records and pages.
 */
public class FollowBeanList implements Serializable {

    @SerializedName("records")
    public List<FollowerBean> records;
    /**
     * Total page count.
     */
    @SerializedName("pages")
    public long pages;
    @SerializedName("current")
    public long current;
    @SerializedName("size")
    public long size;
    @SerializedName("total")
    public long total;

    public List<FollowerBean> getRecords() {
        return records;
    }

    public long getPages() {
        return pages;
    }
}
