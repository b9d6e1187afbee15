/*
 * Holds one app-version record read from JSON by Gson, where each @SerializedName key matches its
 * field name, and implements Serializable so a whole instance can be passed between components.
 * Fields are public and also have plain getters and setters, so reads and writes through either
 * route reach the same value. Nothing is validated or derived.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @描述 App版本
 */
public class AppVersionBean implements Serializable {
    /**
     * createTime : 2023-06-14 10:39:19
     * downloadUrl : https://download.example/
     * id : 18
     * md5 : ec2437bee32a9f76718632bd24a25f70
     * os : 1
     * packageName : com.xxx.xxx.apk
     * packageSize : 106533415
     * updateIntro : 修复已知问题
     * updateTime : 2023-06-14 10:39:19
     * updateType : 1
     * version : 1
     * versionName : 1.0.0
     */

    @SerializedName("createTime")
    public String createTime;
    /**
     * Kept as text; no URL parsing or check is done here.
     */
    @SerializedName("downloadUrl")
    public String downloadUrl;
    @SerializedName("id")
    public int id;
    /**
     * Stored as a plain hex string, 32 characters in the sample; no hashing or comparison is done
     * in this class.
     */
    @SerializedName("md5")
    public String md5;
    @SerializedName("os")
    public int os;
    @SerializedName("packageName")
    public String packageName;
    /**
     * Byte count held in a 32-bit int, so sizes above 2,147,483,647 cannot be represented; the
     * sample 106533415 fits easily.
     */
    @SerializedName("packageSize")
    public int packageSize;
    @SerializedName("updateIntro")
    public String updateIntro;
    @SerializedName("updateTime")
    public String updateTime;
    /**
     * Numeric code whose meanings are not defined in this class; a JSON object lacking the key
     * leaves it at 0.
     */
    @SerializedName("updateType")
    public int updateType;
    /**
     * Integer build number, separate from the display text in versionName; an int compares
     * numerically, so 10 > 9, while the string 1.10.0 sorts before 1.9.0 when compared as text.
     */
    @SerializedName("version")
    public int version;
    @SerializedName("versionName")
    public String versionName;

    public String getCreateTime() {
        return createTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getId() {
        return id;
    }

    public String getMd5() {
        return md5;
    }

    public int getOs() {
        return os;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPackageSize() {
        return packageSize;
    }

    public String getUpdateIntro() {
        return updateIntro;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUpdateType() {
        return updateType;
    }

    public int getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageSize(int packageSize) {
        this.packageSize = packageSize;
    }

    public void setUpdateIntro(String updateIntro) {
        this.updateIntro = updateIntro;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
