package com.sy.mine.model.bean;

import com.google.gson.annotations.SerializedName;
import com.sy.common.mvp.model.bean.UserCharge;

import java.io.Serializable;
import java.util.List;

/**
 * 充值记录分页列表: the server's page shape; the client reads records and pages.
 */
public class UserChargeList implements Serializable {

    @SerializedName("records")
    public List<UserCharge> records;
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

    public List<UserCharge> getRecords() {
        return records;
    }

    public long getPages() {
        return pages;
    }
}
