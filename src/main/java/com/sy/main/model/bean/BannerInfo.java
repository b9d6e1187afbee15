/*
 * Banner entry that Gson fills from the imgUrl, title and url keys, and that bannerList returns as
 * a list; the fields are public, so the plain getters and setters are optional access paths.
 */
package com.sy.main.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerInfo implements Serializable {
    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("title")
    public String title;

    @SerializedName("url")
    public String url;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
