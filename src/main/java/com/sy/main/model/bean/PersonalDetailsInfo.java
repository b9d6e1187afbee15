/*
 * Detail payload returned by indexPersonalDetails. It combines the UserInfo in user, the numeric
 * acceptRate and star, the strings in albums, the LabelVo entries in labelVos and the
 * GiftStatisticVo tallies in received. Gson maps every key; missing doubles become 0.0, and
 * missing lists or a missing user stay null.
 */
package com.sy.main.model.bean;

import com.google.gson.annotations.SerializedName;
import com.sy.common.account.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonalDetailsInfo  implements Serializable {
    /**
     * 接单率
     */
    @SerializedName("acceptRate")
    public double  acceptRate;

    /**
     * 个人相册
     */
    @SerializedName("albums")
    public ArrayList<String> albums;

    @SerializedName("labelVos")
    public List<LabelVo> labelVos;

    /**
     * 收到的礼物
     */
    @SerializedName("received")
    public List<GiftStatisticVo> received;

    @SerializedName("star")
    public double star;

    @SerializedName("user")
    public UserInfo user;

    public double getAcceptRate() {
        return acceptRate;
    }

    /**
     * albums is declared as ArrayList rather than List, so the setter accepts only an ArrayList,
     * and the getter's result can go straight to APIs that require one, such as
     * Bundle.putStringArrayList.
     */
    public ArrayList<String> getAlbums() {
        return albums;
    }

    public List<LabelVo> getLabelVos() {
        return labelVos;
    }

    public List<GiftStatisticVo> getReceived() {
        return received;
    }

    public double getStar() {
        return star;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setAcceptRate(double acceptRate) {
        this.acceptRate = acceptRate;
    }

    public void setAlbums(ArrayList<String> albums) {
        this.albums = albums;
    }

    public void setLabelVos(List<LabelVo> labelVos) {
        this.labelVos = labelVos;
    }

    public void setReceived(List<GiftStatisticVo> received) {
        this.received = received;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
