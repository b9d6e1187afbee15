/*
 * Profile record for one user, with public fields, plain getters and setters, and Gson
 * SerializedName keys that equal the field names. Because the keys match the property names,
 * fastjson in UserAccountManager reads and writes the same keys. Beyond the accessors, it derives
 * an age from the birthday string and a compact earnings label. It also turns integer codes into
 * boolean checks for gender, presence status and VIP state.
 */
package com.sy.common.account;

import com.google.gson.annotations.SerializedName;
import com.sy.common.R;
import com.sy.helper.DateHelper;
import com.sy.helper.StringHelper;

import java.io.Serializable;

/**
 * Implements Serializable, so a whole instance can be written with Java serialization.
 */
public class UserInfo implements Serializable {

    @SerializedName(value = "acceptRate")
    public double acceptRate;
    @SerializedName(value = "appearanceLevel")
    public String appearanceLevel;
    @SerializedName(value = "avatar")
    public String avatar;
    @SerializedName(value = "birthday")
    public String birthday;
    @SerializedName(value = "chatPrice")
    public int chatPrice;
    @SerializedName(value = "cover")
    public String cover;
    /**
     * Raw earnings count; getDiamondEarnings turns it into the display label.
     */
    @SerializedName(value = "earnings")
    public int earnings;
    @SerializedName(value = "expiresDate")
    public String expiresDate;
    @SerializedName(value = "followed")
    public boolean followed;
    @SerializedName(value = "gender")
    public int gender; // 2:女性
    @SerializedName(value = "id")
    public long id;
    @SerializedName(value = "introduction")
    public String introduction;
    @SerializedName(value = "label")
    public String label;
    @SerializedName(value = "level")
    public int level;
    @SerializedName(value = "mobile")
    public String mobile;
    @SerializedName(value = "mobileCode")
    public String mobileCode;
    @SerializedName(value = "nation")
    public String nation;
    @SerializedName(value = "nickname")
    public String nickname;
    @SerializedName(value = "rookie")
    public boolean rookie;

    @SerializedName(value = "statusType")
    public int statusType; // [1:在线, 2:忙线, 3直播, 4活跃]

    @SerializedName(value = "vipStatus")
    public int vipStatus; // 2：失效，1：生效

    public double getAcceptRate() {
        return acceptRate;
    }

    /**
     * The age is recomputed by DateHelper from the birthday string on every call; nothing is
     * cached.
     */
    public int getAge() {
        return DateHelper.getAgeFromBirthTime(birthday);
    }

    public String getAppearanceLevel() {
        return appearanceLevel;
    }

    /**
     * UserAccountManager.isLogin treats an empty avatar as not logged in.
     */
    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getChatPrice() {
        return chatPrice;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Picks a label by range. 9999000 and above gives the fixed maximum string. From 1000 up to
     * that, the count of whole thousands is formatted. From 1 to 999 the number is shown as is,
     * and zero or negative leaves the empty string.
     */
    public String getDiamondEarnings() {
        String diamond = "";
        if (earnings >= 9999000) {
            diamond = StringHelper.ls(R.string.str_liver_max_diamond_num);
        } else if (earnings >= 1000) {
            // Integer division truncates, so 25999 formats as 25, not 26.
            diamond = StringHelper.ls(R.string.str_liver_max_diamond_num_format, earnings / 1000);
        } else if (earnings > 0) {
            diamond = String.valueOf(earnings);
        }
        return diamond;
    }

    public int getEarnings() {
        return earnings;
    }

    public String getExpiresDate() {
        return expiresDate;
    }

    public int getGender() {
        return gender;
    }

    /**
     * UserAccountManager.getUserId falls back to this id when no id is stored.
     */
    public long getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLabel() {
        return label;
    }

    public int getLevel() {
        return level;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public String getNation() {
        return nation;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStatusType() {
        return statusType;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    /**
     * Each presence check compares statusType with one code from the field's comment; 0 or any
     * unlisted code makes isOnline, isBusy, isLiving and isActive all false.
     */
    public boolean isActive() {
        return statusType == 4;
    }

    public boolean isBusy() {
        return statusType == 2;
    }

    /**
     * Any gender code other than 2, including 0 when the field was never set, reads as not female.
     */
    public boolean isFemale() {
        return gender == 2;
    }

    public boolean isFollowed() {
        return followed;
    }

    /**
     * When vipStatus is 0 or any code other than 1 and 2, both isVip and isInvalidVip are false,
     * so !isVip() does not mean isInvalidVip().
     */
    public boolean isInvalidVip() {
        return vipStatus == 2;
    }

    public boolean isLiving() {
        return statusType == 3;
    }

    public boolean isOnline() {
        return statusType == 1;
    }

    public boolean isRookie() {
        return rookie;
    }

    public boolean isVip() {
        return vipStatus == 1;
    }

    /**
     * The setters store values unchecked; no range or code validation happens here.
     */
    public void setAcceptRate(double acceptRate) {
        this.acceptRate = acceptRate;
    }

    public void setAppearanceLevel(String appearanceLevel) {
        this.appearanceLevel = appearanceLevel;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChatPrice(int chatPrice) {
        this.chatPrice = chatPrice;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setEarnings(int earnings) {
        this.earnings = earnings;
    }

    public void setExpiresDate(String expiresDate) {
        this.expiresDate = expiresDate;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRookie(boolean rookie) {
        this.rookie = rookie;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }
}
