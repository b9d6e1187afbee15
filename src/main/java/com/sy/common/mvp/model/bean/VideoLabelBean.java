/*
 * Describes one selectable label with an int id, content text and an int gender code, plus an
 * isSelect flag, all mapped by Gson to JSON keys.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoLabelBean implements Serializable {

    @SerializedName("content")
    public String content;
    @SerializedName("gender")
    public int gender;
    @SerializedName("id")
    public int id;

    /**
     * The JSON key is fixed as "isSelect" by the annotation, so renaming the field would not
     * change the wire name; the accessors are isSelect() and setSelect().
     */
    @SerializedName("isSelect")
    public boolean isSelect;

    public String getContent() {
        return content;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
