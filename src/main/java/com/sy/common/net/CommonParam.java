/*
 * Builds the query parameters, and one JSON body, for the app's HTTP requests. Each factory method
 * fills a new HashMap with string values, converting numbers and booleans with String.valueOf, and
 * returns the map after passing it through the inherited baseParams. Optional values are left out
 * rather than sent empty. editUserInfo instead returns a JSON string for a POST body and reads the
 * current user id from UserAccountManager.
 */
package com.sy.common.net;

import com.sy.base.BaseParamManager;
import com.sy.common.account.UserAccountManager;
import com.sy.helper.StringHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParam extends BaseParamManager {

    public static final long DEFAULT_ID = 0;

    public static Map<String, String> onlyRoomId(long roomId) {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        return baseParams(params);
    }

    public static Map<String,String>onlyMyUserId(long userId){
        Map<String ,String>params=new HashMap<>();
        params.put("userId",String.valueOf(userId));
        return baseParams(params);
    }

    /**
     * taskId goes in as given, and a HashMap also accepts null as a value.
     */
    public static Map<String, String> detectCheck(long dataId, String taskId) {
        Map<String, String> params = new HashMap<>();
        params.put("dataId", String.valueOf(dataId));
        params.put("taskId", taskId);
        return baseParams(params);
    }

    public static Map<String, String> uploadImage(int type, long uid) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("uid", String.valueOf(uid));
        return baseParams(params);
    }

    /**
     * The page number goes under page and the page size under size, e.g. (2, 20) gives page "2"
     * and size "20".
     */
    public static Map<String, String> pageSize(int pageNum, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));
        params.put("size", String.valueOf(pageSize));
        return baseParams(params);
    }

    /**
     * Only a true flag is sent: systemCharges(true) adds vip "true", while systemCharges(false)
     * leaves the map empty before baseParams.
     */
    public static Map<String, String> systemCharges(boolean vip) {
        Map<String, String> params = new HashMap<>();
        //非vip用户时不需要拼此参数
        if (vip) {
            params.put("vip", String.valueOf(true));
        }
        return baseParams(params);
    }

    /**
     * Uses the same page and size keys as pageSize; nation is added only when StringHelper.isEmpty
     * reports it as not empty.
     */
    public static Map<String, String> liverList(int page, int pageSize, String nation) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        if (!StringHelper.isEmpty(nation)) {
            params.put("nation", nation);
        }
        return baseParams(params);
    }

    /**
     * The user id is sent under targetId, not userId.
     */
    public static Map<String, String> commonUserId(long userId) {
        Map<String, String> params = new HashMap<>();
        params.put("targetId", String.valueOf(userId));
        return baseParams(params);
    }

    public static Map<String, String> onlyId(long id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        return baseParams(params);
    }

    /**
     * callId travels under the key liveId.
     */
    public static Map<String, String> videoCallDuration(long userId, long callId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("liveId", String.valueOf(callId));
        return baseParams(params);
    }

    /**
     * The amount is put under the key id, and the vip flag is put under addFreeTimes as "true" or
     * "false".
     */
    public static Map<String, String> getPayCharge(int amount, boolean vip) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(amount));
        params.put("addFreeTimes", String.valueOf(vip));
        return baseParams(params);
    }

    /**
     * The keys are userChargeId, productId and errorCode; the numeric arguments become decimal
     * strings.
     */
    public static Map<String, String> vaildFailed(long orderId, String productId, int errcode) {
        Map<String, String> params = new HashMap<>();
        params.put("userChargeId", String.valueOf(orderId));
        params.put("productId", productId);
        params.put("errorCode", String.valueOf(errcode));
        return baseParams(params);
    }

    /**
     * All four values are strings and go in unchanged: orderId as userChargeId, signature as
     * purchaseToken and receipt as gpa.
     */
    public static Map<String, String> googlePayValid(String orderId, String productId, String signature, String receipt) {
        Map<String, String> params = new HashMap<>();
        params.put("userChargeId", orderId);
        params.put("productId", productId);
        params.put("purchaseToken", signature);
        params.put("gpa", receipt);
        return baseParams(params);
    }

    public static Map<String, String> onlyType(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        return baseParams(params);
    }

    public static Map<String, String> onlyWords(String words) {
        Map<String, String> params = new HashMap<>();
        params.put("word", words);
        return baseParams(params);
    }

    public static Map<String, String> onlyImageUrl(String imgUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("url", imgUrl);
        return baseParams(params);
    }

    public static Map<String, String> onlyTargetUserId(long uid) {
        Map<String, String> params = new HashMap<>();
        params.put("targetUserId", String.valueOf(uid));
        return baseParams(params);
    }

    public static Map<String, String> onlyGender(int gender) {
        Map<String, String> params = new HashMap<>();
        params.put("gender", String.valueOf(gender));
        return baseParams(params);
    }

    /**
     * Both values are sent as text, e.g. (1, true) gives accessType "1" and activate "true".
     */
    public static Map<String, String> activeApp(int accessType, boolean activate) {
        Map<String, String> params = new HashMap<>();
        params.put("accessType", String.valueOf(accessType));
        params.put("activate", String.valueOf(activate));
        return baseParams(params);
    }

    /**
     * Returns JSON text rather than a map. It always holds the current user's id, and each other
     * field only when that field is set. JSONException is declared because JSONObject.put declares
     * it.
     */
    public static String editUserInfo(int gender, String birthday, String avatar, String nickname,
                                      String mobileCode, String nation, String content) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("id", UserAccountManager.getInstance().getUserId());
        // A gender of 0 or below counts as unset, so editUserInfo(0, ...) with all strings empty
        // yields only the id.
        if (gender > 0) {
            object.put("gender", gender);
        }
        if (!StringHelper.isEmpty(birthday)) {
            object.put("birthday", birthday);
        }
        if (!StringHelper.isEmpty(avatar)) {
            object.put("avatar", avatar);
        }
        if (!StringHelper.isEmpty(nickname)) {
            object.put("nickname", nickname);
        }
        if (!StringHelper.isEmpty(mobileCode)) {
            object.put("mobileCode", mobileCode);
        }
        if (!StringHelper.isEmpty(nation)) {
            object.put("nation", nation);
        }
        // The content argument is stored under the key introduction.
        if (!StringHelper.isEmpty(content)) {
            object.put("introduction", content);
        }
        return object.toString();
    }

    /**
     * type and url are always set; imgUrl goes in as given.
     */
    public static Map<String, String> detectPhoto(String imgUrl, int type, Long roomId) {
        Map<String, String> params = new HashMap<>();
        // A null or non-positive room id leaves roomId out, e.g. roomId 0 sends only type and url.
        if (roomId != null && roomId > 0) {
            params.put("roomId", String.valueOf(roomId));
        }
        params.put("type", String.valueOf(type));
        params.put("url", imgUrl);
        return baseParams(params);
    }
}
