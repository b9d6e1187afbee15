/*
 * Builds the JSON request body for a translation call and holds header names, a content type and a
 * version string for translation requests; translateText wraps one string as a one-element array
 * of objects.
 */
package com.sy.common.net;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranslateParam {
    public static final String TRANSLATE_SUBSCRIPTION_KEY = "Ocp-Apim-Subscription-Key";
    public static final String TRANSLATE_CONTENT_KEY = "Content-type";
    public static final String TRANSLATE_CONTENT_TYPE = "application/json";
    public static final String TRANSLATE_VERSION = "3.0";

    // 把待翻译文本包装为 [{"Text": text}]
    public static String translateText(String text) throws JSONException {
        // For "hi" the result is [{"Text":"hi"}]; a null text leaves no Text key, since org.json
        // put with null removes the mapping, which gives [{}].
        JSONObject obj = new JSONObject();
        obj.put("Text", text);
        JSONArray resultArray = new JSONArray();
        resultArray.put(obj);
        String textJson = resultArray.toString();
        return textJson;
    }
}
