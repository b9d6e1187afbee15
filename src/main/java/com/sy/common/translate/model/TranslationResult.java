/*
 * A Gson-mapped translation response that pairs a detected-language block with a list of
 * translated texts. Either field is null when its key is absent from the JSON.
 */
package com.sy.common.translate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TranslationResult implements Serializable {

    @SerializedName("detectedLanguage")
    public DetectBean detectedLanguage;
    @SerializedName("translations")
    public List<TranslationsBean> translations;


    public DetectBean getDetectedLanguage() {
        return detectedLanguage;
    }

    public List<TranslationsBean> getTranslations() {
        return translations;
    }

    public void setDetectedLanguage(DetectBean detectedLanguage) {
        this.detectedLanguage = detectedLanguage;
    }

    public void setTranslations(List<TranslationsBean> translations) {
        this.translations = translations;
    }
}
