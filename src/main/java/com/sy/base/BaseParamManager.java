/*
 * Builds the common parameters sent with network requests. baseParams adds app identity, device
 * and identifier fields to a map. upgrade and uploadImage first add their own fields and then pass
 * the map through baseParams. uploadImage also wraps each value as a multipart/form-data
 * RequestBody for multipart uploads.
 */
package com.sy.base;

import android.os.Build;

import com.sy.helper.AppConfigHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseParamManager {

    public static final String KEY_HEADER_USER_ID = "USER_ID";
    public static final String KEY_HEADER_USER_TOKEN = "MODULETOKEN";

    /**
     * Writes into the given map and returns that same map, not a copy, overwriting any caller
     * entries that use the same keys; a null argument gets a fresh HashMap.
     */
    public static Map<String, String> baseParams(Map<String, String> param) {
        if (param == null) {
            param = new HashMap<>();
        }
        param.put("appId", AppConfigHelper.getInstance().getPackageName());
        param.put("channelId", AppConfigHelper.getInstance().getChannelId());
        param.put("appVersion", AppConfigHelper.getInstance().getVersionName());

        param.put("platform", "0");
        param.put("osVendor", Build.MANUFACTURER);
        param.put("osVersion", Build.VERSION.RELEASE);
        param.put("osModel", Build.MODEL);
        param.put("imei", AppConfigHelper.getInstance().getIMEI());
        param.put("imsi", AppConfigHelper.getInstance().getIMSI());
        param.put("uuid", AppConfigHelper.getInstance().getUUID());
        return param;
    }

    public static Map<String, String> upgrade(String packageName, int version) {
        Map<String, String> param = new HashMap<>();
        param.put("packageName", packageName);
        param.put("version", String.valueOf(version));
        return baseParams(param);
    }

    public static Map<String, RequestBody> uploadImage(boolean isCompress, boolean hasCompress) {
        Map<String, String> stringStringMap = new HashMap<>();
        // isCompress is sent only when hasCompress is true; for example, (true, false) sends no
        // isCompress field at all.
        if (hasCompress) {
            stringStringMap.put("isCompress", String.valueOf(isCompress));
        }
        Map<String, String> param = baseParams(stringStringMap);
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Every parameter, base fields included, becomes its own form part under the same key.
        for (String s : param.keySet()) {
            bodyMap.put(s, RequestBody.create(MediaType.parse("multipart/form-data"), param.get(s)));
        }
        return bodyMap;
    }
}
