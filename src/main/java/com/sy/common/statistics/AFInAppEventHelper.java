/*
 * Sends app events to AppsFlyer. Each track method builds a new map of event-specific values,
 * stamped with the current time formatted by TimeUtils. It then passes the map to
 * trackAppsFlyerEvent, which adds the user id, app version and package name and sends the event
 * through the AppsFlyer SDK. The fast-match methods share one shape and build their event name
 * from a fixed prefix plus timeTag + 1. The success variant also saves that number to shared
 * preferences.
 */
package com.sy.common.statistics;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerLibCore;
import com.appsflyer.AppsFlyerTrackingRequestListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;
import com.sy.utils.KLog;

import java.util.HashMap;
import java.util.Map;

public class AFInAppEventHelper {

    public static final String RECHARGE_TYPE_GOOGLE = "GP";

    public interface postResultCallback {
        void onPostResult(boolean success);
    }

    /**
     * The holder class delays creating the shared instance until getInstance is first called, and
     * class initialization guarantees it is created once; the public constructor still allows
     * separate instances.
     */
    private static class InstanceHolder {
        public static AFInAppEventHelper instance = new AFInAppEventHelper();
    }

    public static AFInAppEventHelper getInstance() {
        return InstanceHolder.instance;
    }

    public AFInAppEventHelper() {

    }

    public void trackRegisterEvent(String registerType, String userId) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.clear();
        eventMap.put("register_type", registerType);
        eventMap.put("register_time", TimeUtils.millis2String(System.currentTimeMillis()));
        trackAppsFlyerEvent("af_complete_registration", userId, eventMap);
    }

    public void trackLoginEvent(String loginType, String userId) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.clear();
        eventMap.put("login_type", loginType);
        eventMap.put("login_time", TimeUtils.millis2String(System.currentTimeMillis()));
        trackAppsFlyerEvent("af_login", userId, eventMap);
    }

    /**
     * 送礼事件
     */
    public void trackSendGiftEvent(int giftId, int giftCount, int receiverMount, String userId) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.clear();
        eventMap.put("gift_id", giftId);
        eventMap.put("send_gift_time", TimeUtils.millis2String(System.currentTimeMillis()));
        // The receiverMount argument is sent under the key amount, next to the gift id and count,
        // with the virtual currency name fixed to diamond.
        eventMap.put("amount", receiverMount);
        eventMap.put("af_virtual_currency_name", "diamond");
        eventMap.put("gift_num", giftCount);
        trackAppsFlyerEvent("send_gift", userId, eventMap);
    }

    /**
     * 充值事件
     */
    public void trackRechargeEvent(String rechargeType, double revenue, String userId) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.clear();
        eventMap.put("recharge_type", rechargeType);
        eventMap.put("recharge_time", TimeUtils.millis2String(System.currentTimeMillis()));
        // Revenue and currency use the AppsFlyer parameter-name constants, and the currency string
        // put here is USD whatever the rechargeType.
        eventMap.put(AFInAppEventParameterName.REVENUE, revenue);
        eventMap.put(AFInAppEventParameterName.CURRENCY, "USD");
        trackAppsFlyerEvent("recharge", userId, eventMap);
    }

    /**
     * 开始速配事件
     */
    public void trackStartFastMatchEvent(String userId, int freeTime, int timeTag) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.clear();
        eventMap.put("match_time", TimeUtils.millis2String(System.currentTimeMillis()));
        eventMap.put("match_freetime", freeTime);

        KLog.log(2, "开始速配", "开始速配"+(timeTag + 1));
        // With timeTag 0 the event name is 开始速配1, and with timeTag 2 it is 开始速配3; the log line
        // uses the same text.
        trackAppsFlyerEvent("开始速配"+(timeTag + 1), userId, eventMap);
    }

    /**
     * 速配成功事件
     */
    public void trackSuccFastMatchEvent(String userId, int freeTime, int timeTag) {
        // Saves timeTag + 1 under SP_START_MATCH_PERIOD before sending, so the stored value equals
        // the success event's suffix; for timeTag 1 both are 2.
        SPHelper.saveInt("SP_START_MATCH_PERIOD", timeTag + 1);
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.clear();
        eventMap.put("match_time", TimeUtils.millis2String(System.currentTimeMillis()));
        eventMap.put("match_freetime", freeTime);
        trackAppsFlyerEvent("速配成功"+(timeTag + 1), userId, eventMap);
    }

    /**
     * 速配失败事件
     */
    public void trackFailFastMatchEvent(String userId, int freeTime, int timeTag) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.clear();
        eventMap.put("match_time", TimeUtils.millis2String(System.currentTimeMillis()));
        eventMap.put("match_freetime", freeTime);
        trackAppsFlyerEvent("速配失败"+(timeTag + 1), userId, eventMap);
    }

    /**
     * 速配超时取消事件
     */
    public void trackTimeoutCancelFastMatchEvent(String userId, int freeTime, int timeTag) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.clear();
        eventMap.put("match_time", TimeUtils.millis2String(System.currentTimeMillis()));
        eventMap.put("match_freetime", freeTime);
        trackAppsFlyerEvent("速配超时取消"+(timeTag + 1), userId, eventMap);
    }

    /**
     * 速配未授权取消事件
     */
    public void trackNoPermissionCancelFastMatchEvent(String userId, int freeTime, int timeTag) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.clear();
        eventMap.put("match_time", TimeUtils.millis2String(System.currentTimeMillis()));
        eventMap.put("match_freetime", freeTime);
        trackAppsFlyerEvent("速配未授权取消"+(timeTag + 1), userId, eventMap);
    }

    /**
     * 男性取消速配事件
     */
    public void trackMaleCancelFastMatchEvent(String userId, int freeTime, int timeTag) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.clear();
        eventMap.put("match_time", TimeUtils.millis2String(System.currentTimeMillis()));
        eventMap.put("match_freetime", freeTime);
        trackAppsFlyerEvent("男性取消速配"+(timeTag + 1), userId, eventMap);
    }

    public final void trackAppsFlyerEvent(String eventName, String userId, Map<String, Object> eventMap) {
        // A null or empty map skips the event entirely; every track method here adds entries
        // first, so this only stops direct callers that pass nothing.
        if (eventMap == null || eventMap.isEmpty() || eventMap.size() == 0) {
            return;
        }
        // These keys are written after the caller's values, so a caller entry with the same key is
        // overwritten.
        eventMap.put("user_id", userId);
        eventMap.put("app_version", AppUtils.getAppVersionName());
        eventMap.put("app_packageName", AppUtils.getAppPackageName());
        // The event is sent with the application context held by GlobalCtxHelper; a successful
        // request is ignored and a failed one is only logged with the SDK's error text.
        AppsFlyerLibCore.getInstance().trackEvent(GlobalCtxHelper.application, eventName,
                eventMap, new AppsFlyerTrackingRequestListener() {
                    @Override
                    public void onTrackingRequestSuccess() {
                    }

                    @Override
                    public void onTrackingRequestFailure(String error) {
                        KLog.e("AppsFlyer event failed: " + error);
                    }
                });
    }
}
