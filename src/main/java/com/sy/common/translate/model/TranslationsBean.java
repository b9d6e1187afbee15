/*
 * A Gson-mapped single translation: the translated text and the target language code, from the
 * JSON keys "text" and "to".
 */
package com.sy.common.translate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TranslationsBean implements Serializable {

    /**
     * Same string as the JSON key of TranslationResult.translations.
     */
    public static final String TRANSLATION_KEY = "translations";

    @SerializedName("text")
    public String text;
    @SerializedName("to")
    public String to;


    public String getText() {
        return text;
    }

    public String getTo() {
        return to;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
