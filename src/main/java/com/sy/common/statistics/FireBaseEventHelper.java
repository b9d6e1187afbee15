/*
 * Sends app analytics events to Firebase Analytics through one shared helper. Each track method
 * builds a fresh Bundle of event-specific string fields, usually a formatted action time plus a
 * user id. It passes that bundle through baseParams to add the app, channel, device and identifier
 * fields, then logs it under a fixed or computed event name. Several match methods choose between
 * a free and a paid event name, and some append a one-based position to the name. The only state
 * kept is the FirebaseAnalytics handle, plus one stored flag that limits the start-register event
 * to its first call.
 */
package com.sy.common.statistics;

import android.os.Build;
import android.os.Bundle;

import com.blankj.utilcode.util.TimeUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sy.common.account.UserAccountManager;
import com.sy.helper.AppConfigHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;

public class FireBaseEventHelper {
    /**
     * Handle used by every track method; obtained once in the constructor from the application
     * context.
     */
    public FirebaseAnalytics analytics;
    public FireBaseEventHelper(){
        // GlobalCtxHelper.application must already be set when this constructor runs, which for
        // the shared instance is the first getInstance call.
        analytics = FirebaseAnalytics.getInstance(GlobalCtxHelper.application);
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the instance, only on
     * the first getInstance call, and class initialization makes that creation happen once.
     */
    public static class InstanceHolder{
        public static FireBaseEventHelper instance = new FireBaseEventHelper();
    }

    public static FireBaseEventHelper getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * 添加appId、渠道、appVersion、platform、osVendor类型、osVendor版本、osVendor型号、imei、imsi、uuid等各项参数
     */
    public Bundle baseParams(Bundle params) {
        // Fills the caller's bundle in place and returns that same object; a null argument gets a
        // new bundle instead. Keys written below replace any caller value under the same key, so
        // event fields must avoid these names.
        Bundle bundle = params;
        if (null == bundle){
            bundle = new Bundle();
        }
        bundle.putString("appId", AppConfigHelper.getInstance().getPackageName());
        bundle.putString("channelId", AppConfigHelper.getInstance().getChannelId());
        bundle.putString("appVersion", AppConfigHelper.getInstance().getVersionName());
        bundle.putString("platform", "0");
        bundle.putString("osVendor", Build.MANUFACTURER);
        bundle.putString("osVersion", Build.VERSION.RELEASE);
        bundle.putString("osModel", Build.MODEL);
        bundle.putString("imei", AppConfigHelper.getInstance().getIMEI());
        bundle.putString("imsi", AppConfigHelper.getInstance().getIMSI());
        bundle.putString("uuid", AppConfigHelper.getInstance().getUUID());
        return bundle;
    }

    /**
     * 列表页点击付费速配
     */
    public void trackClickRandomMatchFromList(boolean hasFreeTime) {
        Bundle bundle = new Bundle();
        bundle.clear();
        // Each call stamps the current time as text through TimeUtils; hasFreeTime is sent as
        // "true" or "false" because every field here is stored as a string.
        bundle.putString("clickTime", TimeUtils.millis2String(System.currentTimeMillis()));
        bundle.putString("userID", UserAccountManager.getInstance().getUserId() + "");
        bundle.putString("hasFreeTime", hasFreeTime + "");
        Bundle baseBundle = this.baseParams(bundle);
        analytics.logEvent("列表页点击付费速配统计", baseBundle);
    }

    /**
     * 发现页点击付费速配
     */
    public void trackClickNoFreeRandomMatchFromDiscover() {
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("clickTime", TimeUtils.millis2String(System.currentTimeMillis()));
        bundle.putString("userID", UserAccountManager.getInstance().getUserId() + "");

        Bundle baseBundle = this.baseParams(bundle);
        // Same payload as the list-page click but without the free-time flag.
        analytics.logEvent("发现页点击付费速配统计", baseBundle);
    }

    /**
     * 首次激活事件
     */
    public void trackFirstOpen(int accessType, boolean activate) {
        Bundle bundle = new Bundle();
        bundle.putString("firstOpenTime", TimeUtils.millis2String(System.currentTimeMillis()));
        // Both values are sent as text, e.g. accessType 2 and activate true become "2" and "true".
        bundle.putString("accessType", String.valueOf(accessType));
        bundle.putString("activate", String.valueOf(activate));
        Bundle baseBundle = this.baseParams(bundle);
        analytics.logEvent("首次激活", baseBundle);
    }

    /**
     * 开始注册事件，只上报一次
     */
    public void trackStartRegister(String loginType) {
        // The flag defaults to true, so only the first call finds it true; it is cleared before
        // the event is logged, and every later call sends nothing. trackStartRegisterNoDuplicate
        // sends an event on every call.
        if (SPHelper.getBoolean("SP_START_REIGSTER", true)) {
            SPHelper.saveBoolean("SP_START_REIGSTER", false);
            Bundle bundle = new Bundle();
            bundle.putString("registerType", loginType);
            bundle.putString("registerTime", TimeUtils.millis2String(System.currentTimeMillis()));
            Bundle baseBundle = this.baseParams(bundle);
            analytics.logEvent("开始注册事件", baseBundle);
        }
    }

    /**
     * 开始注册事件（未排重）
     */
    public void trackStartRegisterNoDuplicate(String loginType) {
        Bundle bundle = new Bundle();
        bundle.putString("registerType", loginType);
        bundle.putString("registerTime", TimeUtils.millis2String(System.currentTimeMillis()));
        Bundle baseBundle = this.baseParams(bundle);
        // Logged on every call, with no stored flag, unlike trackStartRegister.
        analytics.logEvent("开始注册未排重事件", baseBundle);
    }

    /**
     * 注册事件
     */
    public void trackRegister(String loginType, String userID) {
        Bundle bundle = new Bundle();
        bundle.putString("registerType", loginType);
        bundle.putString("registerTime", TimeUtils.millis2String(System.currentTimeMillis()));
        bundle.putString("userID", userID);
        Bundle baseBundle = this.baseParams(bundle);
        analytics.logEvent("注册事件", baseBundle);
        // The same bundle is logged twice: once under the custom registration event and once under
        // Firebase's standard SIGN_UP event.
        analytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, baseBundle);
    }

    /**
     * 登录事件
     */
    public void trackLogin(String loginType, String userID) {
        Bundle bundle = new Bundle();
        bundle.putString("loginType", loginType);
        bundle.putString("loginTime", TimeUtils.millis2String(System.currentTimeMillis()));
        bundle.putString("userID", userID);
        Bundle baseBundle = this.baseParams(bundle);
        // Any loginType other than "mobile" or "facebook", including null, falls into the third
        // event name; equals is called on the literal, so a null type does not throw.
        if ("mobile".equals(loginType)) {
            analytics.logEvent("手机登录事件", baseBundle);
        } else if ("facebook".equals(loginType)) {
            analytics.logEvent("facebook登录事件", baseBundle);
        } else {
            analytics.logEvent("google登录事件", baseBundle);
        }

        // The standard LOGIN event is logged after the type-specific one for every login type.
        analytics.logEvent(FirebaseAnalytics.Event.LOGIN, baseBundle);
    }

    /**
     * 男士等级事件
     */
    public void trackMaleLevel(int level) {
        Bundle bundle = new Bundle();
        bundle.clear();
        // The level is built into both the key and the event name, so each level gives a distinct
        // event; for level 3 the event name is the fixed prefix, then 3, then the fixed suffix.
        bundle.putString("男士当前" + level + "等级", "当前" + level + "等级");
        bundle.putString("userID", UserAccountManager.getInstance().getUserId() + "");

        Bundle baseBundle = this.baseParams(bundle);
        analytics.logEvent("男士当前" + level + "等级", baseBundle);
    }

    /**
     * 性别选择事件，gender为1时上报男性注册，否则上报女性注册
     */
    public void trackGenderSelect(int gender, String birthday) {
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("gender", gender + "");
        bundle.putString("birthday", birthday);
        // The userID field is left out when no user info is loaded, rather than sending an empty
        // value.
        if (UserAccountManager.getInstance().getUserInfo() != null) {
            bundle.putString("userID", UserAccountManager.getInstance().getUserInfo().getId() + "");
        }

        Bundle baseBundle = this.baseParams(bundle);
        // Only gender 1 selects the male event; 0, 2 or any other value logs the female event.
        if(gender == 1) {
            analytics.logEvent("男性注册事件", baseBundle);
        } else {
            analytics.logEvent("女性注册事件", baseBundle);
        }
    }

    /**
     * 点击充值选项事件
     */
    public void trackClickRechargeEvent(double amount, String userID) {
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("clickTime", TimeUtils.millis2String(System.currentTimeMillis()));
        // Double-to-text keeps Java's decimal form, so 4.99 is sent as "4.99" and 5 as "5.0"; the
        // currency is always the fixed "USD".
        bundle.putString("clickAmount", amount + "");
        bundle.putString("clickCurrency", "USD");
        bundle.putString("userID", userID);

        Bundle baseBundle = this.baseParams(bundle);
        analytics.logEvent("点击充值选项事件", baseBundle);
    }

    /**
     * 充值成功事件
     */
    public void trackRechargeEvent(double amount, String userID) {
        Bundle bundle = new Bundle();
        bundle.clear();
        // Recharge type and currency are fixed values; the amount uses the same double-to-text
        // form as the click event.
        bundle.putString("rechargeType", "GP");
        bundle.putString("rechargeTime", TimeUtils.millis2String(System.currentTimeMillis()));
        bundle.putString("rechargeAmount", amount + "");
        bundle.putString("rechargeCurrency", "USD");
        bundle.putString("userID", userID);

        Bundle baseBundle = this.baseParams(bundle);
        analytics.logEvent("充值成功事件", baseBundle);
    }

    /**
     * 速配成功事件
     */
    public void trackSuccFastMatchEvent(String userID, int matchCount, int index, boolean isFree) {
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("matchTime", TimeUtils.millis2String(System.currentTimeMillis()));
        if (isFree) {
            bundle.putString("matchFreetime", matchCount + "");
        }
        bundle.putString("userID", userID);

        Bundle baseBundle = this.baseParams(bundle);
        // isFree picks the event. Free events get index + 1 as a suffix, so index 0 logs the name
        // ending in 1. Paid matches use one fixed name without an index.
        if (isFree) {
            analytics.logEvent("免费速配成功" + (index + 1), baseBundle);
        } else {
            analytics.logEvent("付费速配成功", baseBundle);
        }
    }

    /**
     * 速配失败事件
     */
    public void trackFailFastMatchEvent(String userID, int matchCount, int index) {
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("matchTime", TimeUtils.millis2String(System.currentTimeMillis()));
        // Here a positive matchCount, not a flag, marks the match as free. A count of 0 or less
        // omits the count field and logs the paid failure event. Example: matchCount 2, index 1
        // logs the free failure event with suffix 2.
        if (matchCount > 0) {
            bundle.putString("matchFreetime", matchCount + "");
        }
        bundle.putString("userID", userID);

        Bundle baseBundle = this.baseParams(bundle);
        if (matchCount > 0) {
            analytics.logEvent("免费速配失败" + (index + 1), baseBundle);
        } else {
            analytics.logEvent("付费速配失败", baseBundle);
        }
    }

    /**
     * 发送礼物成功事件
     */
    public void trackSendGiftEvent(int giftId, int giftNum, int amount, String userID) {
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("giftId", giftId + "");
        bundle.putString("sendGiftTime", TimeUtils.millis2String(System.currentTimeMillis()));
        bundle.putString("amount", amount + "");
        bundle.putString("giftNum", giftNum + "");
        // The user id is keyed as "userId" here, unlike the "userID" key in the other events.
        bundle.putString("userId", userID);

        Bundle baseBundle = this.baseParams(bundle);
        analytics.logEvent("送礼成功事件", baseBundle);
    }

    /**
     * 男性关注女性事件
     */
    public void trackFollowEvent(long femaleUserId) {
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("followedTime", TimeUtils.millis2String(System.currentTimeMillis()));
        // The male id comes from the signed-in account, while the female id is passed in and sent
        // as decimal text.
        bundle.putString("maleUserID", UserAccountManager.getInstance().getUserId() + "");
        bundle.putString("femaleUserId", femaleUserId + "");

        Bundle baseBundle = this.baseParams(bundle);
        analytics.logEvent("男性关注女性事件", baseBundle);
    }

    /**
     * Logs a click on a call button from the list page; the two methods below send the same
     * payload and differ only in event name.
     */
    public void trackClickVideoCallFromLiverList() {
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("clickTime", TimeUtils.millis2String(System.currentTimeMillis()));
        bundle.putString("userID", UserAccountManager.getInstance().getUserId() + "");

        Bundle baseBundle = this.baseParams(bundle);
        analytics.logEvent("列表页点击拨打电话", baseBundle);
    }

    public void trackClickVideoCallFromPerson() {
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("clickTime", TimeUtils.millis2String(System.currentTimeMillis()));
        bundle.putString("userID", UserAccountManager.getInstance().getUserId() + "");

        Bundle baseBundle = this.baseParams(bundle);
        analytics.logEvent("主播页点击拨打电话", baseBundle);
    }

    public void trackClickVideoCallFromInviteCall() {
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("clickTime", TimeUtils.millis2String(System.currentTimeMillis()));
        bundle.putString("userID", UserAccountManager.getInstance().getUserId() + "");

        Bundle baseBundle = this.baseParams(bundle);
        analytics.logEvent("主动拨打邀请页拨打电话", baseBundle);
    }

    /**
     * 男性取消速配事件
     */
    public void trackMaleCancelFastMatchEvent(String userID, int matchCount, int index, boolean isFree) {
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("matchTime", TimeUtils.millis2String(System.currentTimeMillis()));
        if (isFree) {
            bundle.putString("matchFreetime", matchCount + "");
        }
        bundle.putString("userID", userID);

        Bundle baseBundle = this.baseParams(bundle);
        // As in the success event, isFree decides the name and only free cancels carry the
        // one-based index suffix.
        if (isFree) {
            analytics.logEvent("男性取消免费速配" + (index + 1), baseBundle);
        } else {
            analytics.logEvent("男性取消付费速配", baseBundle);
        }
    }

    /**
     * 速配未授权取消事件
     */
    public void trackNoPermissionCancelFastMatchEvent(String userID, int matchCount, int index) {
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("matchTime", TimeUtils.millis2String(System.currentTimeMillis()));
        if (matchCount > 0) {
            bundle.putString("matchFreetime", matchCount + "");
        }
        bundle.putString("userID", userID);

        Bundle baseBundle = this.baseParams(bundle);
        // As in the failure event, a positive matchCount selects the free name with suffix index +
        // 1; otherwise the paid name is used without a suffix.
        if (matchCount > 0) {
            analytics.logEvent("免费速配未授权取消" + (index + 1), baseBundle);
        } else {
            analytics.logEvent("付费速配未授权取消", baseBundle);
        }
    }

    /**
     * 速配超时取消事件
     */
    public void trackTimeoutCancelFastMatchEvent(String userID, int matchCount, int index) {
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("matchTime", TimeUtils.millis2String(System.currentTimeMillis()));
        if (matchCount > 0) {
            bundle.putString("matchFreetime", matchCount + "");
        }
        bundle.putString("userID", userID);

        Bundle baseBundle = this.baseParams(bundle);
        // Both branches append index + 1, so paid timeout events are numbered too; matchCount > 0
        // still decides free or paid.
        if (matchCount > 0) {
            analytics.logEvent("免费速配超时取消" + (index + 1), baseBundle);
        } else {
            analytics.logEvent("付费速配超时取消" + (index + 1), baseBundle);
        }
    }

    public void trackStartFastMatchEvent(String userID, int matchCount, int index, boolean isFree) {
        Bundle bundle = new Bundle();
        bundle.putString("matchTime", TimeUtils.millis2String(System.currentTimeMillis()));
        if (isFree) {
            // The free count is put as an int under "matchFreeTime", while the other match methods
            // store it as text under "matchFreetime"; queries on this event must use this key and
            // type.
            bundle.putInt("matchFreeTime", matchCount);
        }
        bundle.putString("userID", userID);
        Bundle baseBundle = this.baseParams(bundle);

        if (isFree) {
            // Free starts carry the one-based suffix, e.g. index 0 gives suffix 1; paid starts use
            // one fixed name.
            analytics.logEvent("开始免费速配" + (index + 1), baseBundle);
        } else {
            analytics.logEvent("开始付费速配", baseBundle);
        }
    }
}
