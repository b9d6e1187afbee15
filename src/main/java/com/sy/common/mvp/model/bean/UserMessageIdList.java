/*
 * Holds two lists of long ids, read by Gson from the JSON arrays "blockList" and "likeList".
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

//拉取消息中的黑名单和喜欢名单
public class UserMessageIdList implements Serializable {

    /**
     * Either list is null when its key is absent, and the getters return the stored list itself,
     * so callers must null-check before iterating.
     */
    @SerializedName("blockList")
    public List<Long> blockList;
    @SerializedName("likeList")
    public List<Long> likeList;

    public List<Long> getBlockList() {
        return blockList;
    }

    public List<Long> getLikeList() {
        return likeList;
    }

    public void setBlockList(List<Long> blockList) {
        this.blockList = blockList;
    }

    public void setLikeList(List<Long> likeList) {
        this.likeList = likeList;
    }
}
