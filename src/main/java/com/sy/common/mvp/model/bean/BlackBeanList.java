/*
 * Holds one page of a paged user list as delivered in JSON and mapped by Gson: the page number and
 * size, the totals, ordering items and the UserInfo records of that page. Three boolean flags
 * describing how the count was obtained are carried through unchanged. Values are stored as
 * received, and nothing here recomputes pages from total and size.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;
import com.sy.common.account.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 用户记录
 */
public class BlackBeanList implements Serializable {
    /**
     * Page number as sent by the server; whether counting starts at 0 or 1 is not fixed by this
     * class.
     */
    @SerializedName("current")
    public long current;
    @SerializedName("hitCount")
    public boolean hitCount;
    @SerializedName("optimizeCountSql")
    public boolean optimizeCountSql;
    @SerializedName("orders")
    public List<OrderItemBean> orders;
    @SerializedName("pages")
    public long pages;
    /**
     * Users on this page; Gson leaves it null when the key is absent, so callers should check
     * before iterating.
     */
    @SerializedName("records")
    public List<UserInfo> records;
    @SerializedName("searchCount")
    public boolean searchCount;
    @SerializedName("size")
    public long size;
    /**
     * Count across all pages; with size 20 and total 45 a server would report pages as 3, but this
     * class only stores each number as given.
     */
    @SerializedName("total")
    public long total;

    public long getCurrent() {
        return current;
    }

    public List<OrderItemBean> getOrders() {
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

    public void setOrders(List<OrderItemBean> orders) {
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
