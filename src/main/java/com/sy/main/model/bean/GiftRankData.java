/*
 * Payload of both gift-earning rank requests: list holds the ranked RankVo entries and mine holds
 * the separate RankVo sent under the mine key. Each is null when its key is absent.
 */
package com.sy.main.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GiftRankData implements Serializable {
    @SerializedName("list")
    public List<RankVo> list;

    @SerializedName("mine")
    public  RankVo mine;

    public List<RankVo> getList() {
        return list;
    }

    public RankVo getMine() {
        return mine;
    }

    public void setList(List<RankVo> list) {
        this.list = list;
    }

    public void setMine(RankVo mine) {
        this.mine = mine;
    }
}
