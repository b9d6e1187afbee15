package com.sy.mine.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 消费/收入记录分页列表: the server's page shape; the client reads records and pages.
 */
public class UserConsumeList implements Serializable {

    @SerializedName("records")
    public List<UserConsume> records;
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

    public List<UserConsume> getRecords() {
        return records;
    }

    public long getPages() {
        return pages;
    }
}
