/*
 * Pairs an int tag with an optional payload of any type. Gson maps the fields to the JSON keys tag
 * and data, and the no-argument constructor leaves tag at 0 and data null.
 */
package com.sy.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventMessage<T> implements Serializable{
    @SerializedName("tag")
    public int tag;

    @SerializedName("data")
    public T data;

    public T getData() {
        return data;
    }

    public int getTag() {
        return tag;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
    public EventMessage() {
    }
    public EventMessage(int tag) {
        this.tag = tag;
    }

    public EventMessage(int tag, T data) {
        this.tag = tag;
        this.data = data;
    }
}
