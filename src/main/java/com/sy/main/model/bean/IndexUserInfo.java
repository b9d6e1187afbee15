/*
 * Paged user list shared by ten IHomeIndexModel requests: records holds the UserInfo entries of
 * one page, while current, pages, size and total describe the paging. Gson maps each key by its
 * @SerializedName; absent numbers become 0, absent flags become false and absent lists stay null,
 * so check records before iterating.
 */
package com.sy.main.model.bean;

import com.google.gson.annotations.SerializedName;
import com.sy.common.account.UserInfo;

import java.io.Serializable;
import java.util.List;

public class IndexUserInfo implements Serializable {
    @SerializedName("current")

    public long current;

    @SerializedName("hitCount")

    public boolean hitCount;

    @SerializedName("optimizeCountSql")

    public boolean optimizeCountSql;

    /**
     * orders is typed List<Object>, so Gson fills it with generic maps, lists, strings, numbers or
     * booleans rather than typed objects.
     */
    @SerializedName("orders")

    public List<Object> orders;

    @SerializedName("pages")

    public long pages;

    /**
     * Because records is typed List<UserInfo>, Gson builds a UserInfo object for each element.
     */
    @SerializedName("records")
    public List<UserInfo> records;

    @SerializedName("searchCount")

    public boolean searchCount;

    @SerializedName("size")

    public long size;

    @SerializedName("total")

    public long total;

    public long getCurrent() {
        return current;
    }

    public List<Object> getOrders() {
        return orders;
    }

    public long getPages() {
        return pages;
    }

    public List<UserInfo> getRecords() {
        return records;
    }

    public long getSize() {
        return size;
    }

    public long getTotal() {
        return total;
    }

    public boolean isHitCount() {
        return hitCount;
    }

    public boolean isOptimizeCountSql() {
        return optimizeCountSql;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public void setHitCount(boolean hitCount) {
        this.hitCount = hitCount;
    }

    public void setOptimizeCountSql(boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public void setOrders(List<Object> orders) {
        this.orders = orders;
    }

    public void setPages(long pages) {
        this.pages = pages;
    }

    public void setRecords(List<UserInfo> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
