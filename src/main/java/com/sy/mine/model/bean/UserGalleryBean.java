/*
 * Gson-mapped album photo. A bean made with the no-argument constructor has id 0 and a null url,
 * and the album uses such a bean as its add tile.
 */
package com.sy.mine.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One photo of the user's own album.
 */
public class UserGalleryBean implements Serializable {

    @SerializedName("id")
    public long id;
    @SerializedName("url")
    public String url;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
