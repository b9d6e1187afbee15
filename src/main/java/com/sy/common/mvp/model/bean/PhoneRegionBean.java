/*
 * Describes one phone region entry: an int countryLogo, country name and short name strings, and a
 * phoneRegion string, all mapped by Gson to their JSON keys. getFirstLetter derives a
 * one-character key from the name.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//手机号地区编号
public class PhoneRegionBean implements Serializable {

    @SerializedName("countryLogo")
    public int countryLogo;
    @SerializedName("countryName")
    public String countryName;
    @SerializedName("countrySimpleName")
    public String countrySimpleName;
    @SerializedName("phoneRegion")
    public String phoneRegion;

    public int getCountryLogo() {
        return countryLogo;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountrySimpleName() {
        return countrySimpleName;
    }

    /**
     * Takes the first UTF-16 char of countryName, so "Brazil" gives "B"; a null name throws
     * NullPointerException and an empty one throws StringIndexOutOfBoundsException.
     */
    public String getFirstLetter(){
        return countryName.substring(0,1);
    }

    public String getPhoneRegion() {
        return phoneRegion;
    }

    public void setCountryLogo(int countryLogo) {
        this.countryLogo = countryLogo;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountrySimpleName(String countrySimpleName) {
        this.countrySimpleName = countrySimpleName;
    }

    public void setPhoneRegion(String phoneRegion) {
        this.phoneRegion = phoneRegion;
    }
}
