/*
 * Holds one greeting entry from JSON: the greeting text, a picture path string and the addFirtTime
 * flag.
 */
package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GreetingWordBean implements Serializable {
    /**
     * addFirtTime : false
     * greetingWord : 0
     * picPath : e2ec9d37f2154b81a8c44aa5f558d226
     */

    @SerializedName("addFirtTime")
    public boolean addFirtTime=true;
    //打招呼文案
    @SerializedName("greetingWord")
    public String greetingWord;
    //打招呼图片
    @SerializedName("picPath")
    public String picPath;

    public String getGreetingWord() {
        return greetingWord;
    }

    public String getPicPath() {
        return picPath;
    }

    /**
     * The field starts as true, so if the JSON omits addFirtTime and Gson builds the object
     * through its no-argument constructor, this returns true; the sample value false overrides it.
     */
    public boolean isAddFirtTime() {
        return addFirtTime;
    }

    public void setAddFirtTime(boolean addFirtTime) {
        this.addFirtTime = addFirtTime;
    }

    public void setGreetingWord(String greetingWord) {
        this.greetingWord = greetingWord;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
