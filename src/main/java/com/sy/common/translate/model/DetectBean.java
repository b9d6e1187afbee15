/*
 * A Gson-mapped holder for a detected language and its confidence score, read from the JSON keys
 * "language" and "score".
 */
package com.sy.common.translate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DetectBean implements Serializable {

    @SerializedName("language")
    public String language;
    @SerializedName("score")
    public float score;


    public String getLanguage() {
        return language;
    }

    public float getScore() {
        return score;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
