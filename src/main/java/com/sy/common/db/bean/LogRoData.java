/*
 * Holds one statistics event as eight public fields, each bound by @SerializedName to a JSON key
 * equal to its field name. Both constructors and all getters and setters read and write the fields
 * directly without checks.
 */
package com.sy.common.db.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * greenDAO entity of table LOG_RO_DATA (LogRoDataDao): one buffered statistics event.
 * Uploaded as JSON by StatisticsManager, so the field names are the JSON keys.
 */
public class LogRoData implements Serializable {

    /**
     * Boxed, so it can be null; while it is null, Gson by default leaves the "_id" key out of the
     * JSON.
     */
    @SerializedName("_id")
    public Long _id;
    /**
     * The annotations fix the JSON keys, so a Java field can be renamed without changing the
     * upload as long as its annotation stays.
     */
    @SerializedName("logCategory")
    public String logCategory;
    /**
     * Kept as text and sent exactly as stored; nothing here parses or formats it.
     */
    @SerializedName("trigger_time")
    public String trigger_time;
    /**
     * A primitive int, so an event whose id was never set is sent as 0, not left out.
     */
    @SerializedName("event_id")
    public int event_id;
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("target_user_id")
    public String target_user_id;
    @SerializedName("page_from")
    public String page_from;
    @SerializedName("event_data")
    public String event_data;

    /**
     * Leaves every String and the id null and event_id 0; by default Gson leaves null fields out
     * of the JSON.
     */
    public LogRoData() {
    }

    public LogRoData(Long _id, String logCategory, String trigger_time, int event_id, String user_id, String target_user_id, String page_from, String event_data) {
        this._id = _id;
        this.logCategory = logCategory;
        this.trigger_time = trigger_time;
        this.event_id = event_id;
        this.user_id = user_id;
        this.target_user_id = target_user_id;
        this.page_from = page_from;
        this.event_data = event_data;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getLogCategory() {
        return logCategory;
    }

    public void setLogCategory(String logCategory) {
        this.logCategory = logCategory;
    }

    public String getTrigger_time() {
        return trigger_time;
    }

    public void setTrigger_time(String trigger_time) {
        this.trigger_time = trigger_time;
    }

    public int getEvent_id() {
        return event_id;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTarget_user_id() {
        return target_user_id;
    }

    public void setTarget_user_id(String target_user_id) {
        this.target_user_id = target_user_id;
    }

    public String getPage_from() {
        return page_from;
    }

    public void setPage_from(String page_from) {
        this.page_from = page_from;
    }

    public String getEvent_data() {
        return event_data;
    }

    public void setEvent_data(String event_data) {
        this.event_data = event_data;
    }
}
