package com.sy.mine.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Follow counts shown in the mine header (mine/follow/info).
 */
public class FollowInfoBean implements Serializable {

    /**
     * How many users I follow.
     */
    @SerializedName("following")
    public int following;
    /**
     * How many users follow me.
     */
    @SerializedName("followers")
    public int followers;

    public int getFollowing() {
        return following;
    }

    public int getFollowers() {
        return followers;
    }
}
