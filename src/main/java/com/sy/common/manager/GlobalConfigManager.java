/*
 * Holds app-wide server configuration in one shared instance reached through getInstance.
 * saveSystemConfig takes the server's key/value list and converts each recognised value into a
 * typed field; for some keys it also writes the value to SPHelper storage. Getters for persisted
 * fields treat a zero or empty field as "not loaded" and read the saved value back, so they can
 * answer before saveSystemConfig has run in this process. Memory-only fields fall back to fixed
 * defaults instead. A few flags, namely the live switch, per-user block and earning settings, and
 * sensitive words, are set directly and persisted by their own setters.
 */
package com.sy.common.manager;

import com.alibaba.fastjson.JSON;
import com.sy.common.mvp.model.bean.ConfigBean;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;

import java.util.List;

public class GlobalConfigManager {

    /**
     * Matched against config keys in saveSystemConfig; the value is routed through
     * setTranslateSecretKey rather than assigned inline.
     */
    public static final String KEY_TRANSLATE_SECRET = "translate_secret_key";
    public static final String KEY_GIFT_DETECT_SEC = "gift_detect_sec";
    /**
     * A boolean config is true only when its value is exactly "1"; any other non-empty value,
     * "true" included, yields false.
     */
    public static final String TYPE_SWITCH_ON = "1";
    public String googleClientId;
    public boolean allowLive;
    public boolean earnPearlsWithLiveVideo;
    /**
     * Identifies which user the cached earnPearlsWithLiveVideo value was read or written for; it
     * is compared on each isEarnPearlsWithLiveVideo call.
     */
    private long earnPearlsUserId;
    public int sexLimit;
    public int liveDetectSecond, videoDetectSecond;
    public int sexOffWhen;
    public float cashRatio;
    public float withDrawRatio;
    public int withdrawLimitMin;
    public int withdrawLimitMax;
    public int freeMatchPeriod;
    public int matchFreeForRecharge;
    public int matchFreeForContinue;
    public int videoChatNotEnoughSec;
    public int newMaleTipTimes;
    public int newMaleTipInterval;
    public int newFemaleTipTimes;
    public int newFemaleTipInterval;
    public int otherMaleTipTimes;
    public int otherMaleTipInterval;
    public int otherFemaleTipTimes;
    public int otherFemaleTipInterval;
    public String translateSecretKey;
    public String chatPrice;
    public boolean smallWindow;

    /**
     * Raw list from the first saveSystemConfig call; later calls parse their entries but do not
     * replace this reference.
     */
    public List<ConfigBean> systemConfigs;
    /**
     * Null until getSensitiveWords loads a saved list or setSensitiveWords supplies one.
     */
    public List<String> sensitiveWords;

    public double earningRatio;
    public boolean liveCloseIconInvisible;

    public boolean haveNewVersion;
    public boolean backAutoLive, submitAutoLive;
    public int modifyPricePromptTimes;
    public int fastMatchPrice;
    public double freeEarningRatio;
    public boolean stayChatPage;
    public boolean initCameraView;
    public boolean hideFastMatchGuidance;
    public int vipFreeMatchesEveryDay;

    public GlobalConfigManager() {
    }

    public static GlobalConfigManager getInstance() {
        return InstanceHolder.instance;
    }

    public void setHideFastMatchGuidance(boolean hideFastMatchGuidance) {
        this.hideFastMatchGuidance = hideFastMatchGuidance;
    }

    public boolean isHideFastMatchGuidance() {
        return hideFastMatchGuidance;
    }

    public boolean isInitCameraView() {
        return initCameraView;
    }

    public void setInitCameraView(boolean initCameraView) {
        this.initCameraView = initCameraView;
    }

    public boolean isStayChatPage() {
        return stayChatPage;
    }

    public void setStayChatPage(boolean stayChatPage) {
        this.stayChatPage = stayChatPage;
    }

    /**
     * Walks the list once and assigns a field for each recognised key; unrecognised keys are
     * ignored, and when a key repeats the last entry wins. The list itself must be non-null, or
     * the loop throws. A non-numeric value for a numeric key throws NumberFormatException out of
     * the loop, so later entries in the list are not applied.
     */
    public void saveSystemConfig(List<ConfigBean> systemConfigs) {
        // Only the first list is kept as systemConfigs; a later call updates the typed fields but
        // leaves this reference unchanged.
        if (this.systemConfigs == null) {
            this.systemConfigs = systemConfigs;
        }
        for (ConfigBean config : systemConfigs) {
            // Null entries and empty values are skipped, so an empty value from the server leaves
            // the earlier field and saved value unchanged.
            if (config != null && !StringHelper.isEmpty(config.getVal())) {
                if ("google_client_id".equals(config.getKey())) {
                    googleClientId = config.getVal();
                    SPHelper.save("SP_GOOGLE_LOGIN_CLIENT_ID", googleClientId);
                } else if ("cash_ratio".equals(config.getKey())) {
                    // For example, "0.5" becomes 0.5f in memory and is saved under SP_CASH_RATIO
                    // so that getCashRatio can recover it.
                    cashRatio = Float.valueOf(config.getVal());
                    SPHelper.saveFloat("SP_CASH_RATIO", cashRatio);
                } else if ("sex_limit".equals(config.getKey())) {
                    sexLimit = Integer.valueOf(config.getVal());
                    SPHelper.saveInt("SP_SEX_LIMIT", sexLimit);
                } else if ("live_detect_sec".equals(config.getKey())) {
                    liveDetectSecond = Integer.valueOf(config.getVal());
                    SPHelper.saveInt("SP_LIVE_DETECT_SECOND", liveDetectSecond);
                } else if ("video_detect_sec".equals(config.getKey())) {
                    videoDetectSecond = Integer.valueOf(config.getVal());
                    SPHelper.saveInt("SP_VIDEO_DETECT_SECOND", videoDetectSecond);
                } else if ("sex_off_when".equals(config.getKey())) {
                    sexOffWhen = Integer.valueOf(config.getVal());
                    SPHelper.saveInt("SP_SEX_OFF_WHEN", sexOffWhen);
                } else if ("new_male_match_tip_times".equals(config.getKey())) {
                    // The eight tip counts and intervals are kept only in memory; their getters
                    // substitute defaults while a value is still 0.
                    newMaleTipTimes = Integer.valueOf(config.getVal());
                } else if ("new_male_match_tip_interval".equals(config.getKey())) {
                    newMaleTipInterval = Integer.valueOf(config.getVal());
                } else if ("other_male_match_tip_times".equals(config.getKey())) {
                    otherMaleTipTimes = Integer.valueOf(config.getVal());
                } else if ("other_male_match_tip_interval".equals(config.getKey())) {
                    otherMaleTipInterval = Integer.valueOf(config.getVal());
                } else if ("new_female_match_tip_times".equals(config.getKey())) {
                    newFemaleTipTimes = Integer.valueOf(config.getVal());
                } else if ("new_female_match_tip_interval".equals(config.getKey())) {
                    newFemaleTipInterval = Integer.valueOf(config.getVal());
                } else if ("other_female_match_tip_times".equals(config.getKey())) {
                    otherFemaleTipTimes = Integer.valueOf(config.getVal());
                } else if ("other_female_match_tip_interval".equals(config.getKey())) {
                    otherFemaleTipInterval = Integer.valueOf(config.getVal());
                } else if ("withdraw_ratio".equals(config.getKey())) {
                    withDrawRatio = Float.valueOf(config.getVal());
                    SPHelper.saveFloat("SP_WITHDRAW_RATIO", withDrawRatio);
                } else if ("withdraw_limit_min".equals(config.getKey())) {
                    withdrawLimitMin = Integer.parseInt(config.getVal());
                    SPHelper.saveInt("SP_WITHDRAW_LIMIT_MIN", withdrawLimitMin);
                } else if ("withdraw_limit_max".equals(config.getKey())) {
                    withdrawLimitMax = Integer.parseInt(config.getVal());
                    SPHelper.saveInt("SP_WITHDRAW_LIMIT_MAX", withdrawLimitMax);
                } else if ("free_match_period".equals(config.getKey())) {
                    freeMatchPeriod = Integer.parseInt(config.getVal());
                    SPHelper.saveInt("SP_FREE_MATCH_PERIOD", freeMatchPeriod);
                } else if ("match_free_for_recharge".equals(config.getKey())) {
                    matchFreeForRecharge = Integer.parseInt(config.getVal());
                    SPHelper.saveInt("SP_MATCH_FREE_FOR_RECHARGE", matchFreeForRecharge);
                } else if ("match_free_for_continue".equals(config.getKey())) {
                    matchFreeForContinue = Integer.parseInt(config.getVal());
                    SPHelper.saveInt("SP_MATCH_FREE_FOR_CONTINUE", matchFreeForContinue);
                } else if ("video_chat_not_enough_sec".equals(config.getKey())) {
                    videoChatNotEnoughSec = Integer.parseInt(config.getVal());
                    SPHelper.saveInt("SP_VIDEO_CHAT_NOT_ENOUGH_SEC", videoChatNotEnoughSec);
                } else if (KEY_TRANSLATE_SECRET.equals(config.getKey())) {
                    setTranslateSecretKey(config.getVal());
                } else if ("chat_price_level".equals(config.getKey())) {
                    chatPrice = config.getVal();
                } else if ("earning_ratio".equals(config.getKey())) {
                    earningRatio = Double.valueOf(config.getVal());
                } else if ("live_close_icon_invisible".equals(config.getKey())) {
                    // The three auto and visibility switches are memory-only and become false for
                    // any value other than "1".
                    liveCloseIconInvisible = TYPE_SWITCH_ON.equals(config.getVal());
                } else if ("back_auto_live".equals(config.getKey())) {
                    backAutoLive = TYPE_SWITCH_ON.equals(config.getVal());
                } else if ("submit_auto_live".equals(config.getKey())) {
                    submitAutoLive = TYPE_SWITCH_ON.equals(config.getVal());
                } else if ("modify_price_prompt_times".equals(config.getKey())) {
                    modifyPricePromptTimes = Integer.parseInt(config.getVal());
                } else if ("chat_price".equals(config.getKey())) {
                    // The "chat_price" key fills fastMatchPrice, while "chat_price_level" fills
                    // chatPrice; the key and field names do not line up.
                    fastMatchPrice = Integer.parseInt(config.getVal());
                } else if ("free_earning_ratio".equals(config.getKey())) {
                    freeEarningRatio = Double.valueOf(config.getVal());
                } else if("vip_free_matches_every_day".equals(config.getKey())){
                    vipFreeMatchesEveryDay = Integer.parseInt(config.getVal());
                }
            }
        }
    }

    public List<ConfigBean> getSystemConfigs() {
        return systemConfigs;
    }

    public float getCashRatio() {
        // Any value at or below 0.000001, negatives included, counts as unloaded and is replaced
        // by the saved value, with 0.0 when none is saved. A loaded 0.5 is returned directly.
        if (cashRatio <= 0.000001f) {
            cashRatio = SPHelper.getFloat("SP_CASH_RATIO", 0.0f);
        }
        return cashRatio;
    }

    public String getGoogleClientId() {
        // Null or empty counts as unloaded; the saved ID is read back, and the result is "" when
        // nothing was saved.
        if (StringHelper.isEmpty(googleClientId)) {
            googleClientId = SPHelper.get("SP_GOOGLE_LOGIN_CLIENT_ID", "");
        }
        return googleClientId;
    }

    public int getSexLimit() {
        // 0 is the unloaded marker, so a real limit of 0 is read from storage again on every call;
        // 3 applies only when nothing is saved.
        if (sexLimit == 0) {
            sexLimit = SPHelper.getInt("SP_SEX_LIMIT", 3);
        }
        return sexLimit;
    }

    public void setSmallWindow(boolean smallWindow) {
        this.smallWindow = smallWindow;
    }

    public boolean isSmallWindow() {
        return smallWindow;
    }

    public String getTranslateSecretKey() {
        // Never returns null: a null or empty key is returned as "".
        return StringHelper.isEmpty(translateSecretKey) ? "" : translateSecretKey;
    }

    public void setTranslateSecretKey(String translateSecretKey) {
        this.translateSecretKey = translateSecretKey;
    }

    public int getLiveDetectSecond() {
        // Without a saved value this caches -1. That is non-zero, so later calls return -1 without
        // reading storage again; the same holds for videoDetectSecond and sexOffWhen.
        if (liveDetectSecond == 0) {
            liveDetectSecond = SPHelper.getInt("SP_LIVE_DETECT_SECOND", -1);
        }
        return liveDetectSecond;
    }

    public int getVideoDetectSecond() {
        if (videoDetectSecond == 0) {
            videoDetectSecond = SPHelper.getInt("SP_VIDEO_DETECT_SECOND", -1);
        }
        return videoDetectSecond;
    }

    public int getSexOffWhen() {
        if (sexOffWhen == 0) {
            sexOffWhen = SPHelper.getInt("SP_SEX_OFF_WHEN", -1);
        }
        return sexOffWhen;
    }

    public int getNewMaleTipTimes() {
        // Memory-only default: 0 returns 3, while 5 returns 5. The sibling tip getters follow the
        // same pattern with their own defaults.
        return newMaleTipTimes == 0 ? 3 : newMaleTipTimes;
    }

    public int getNewMaleTipInterval() {
        return newMaleTipInterval == 0 ? 20 : newMaleTipInterval;
    }

    public int getOtherMaleTipTimes() {
        return otherMaleTipTimes == 0 ? 10 : otherMaleTipTimes;
    }

    public int getOtherMaleTipInterval() {
        return otherMaleTipInterval == 0 ? 10 : otherMaleTipInterval;
    }

    public int getNewFemaleTipTimes() {
        return newFemaleTipTimes == 0 ? 3 : newFemaleTipTimes;
    }

    public int getNewFemaleTipInterval() {
        return newFemaleTipInterval == 0 ? 30 : newFemaleTipInterval;
    }

    public int getOtherFemaleTipTimes() {
        return otherFemaleTipTimes == 0 ? 10 : otherFemaleTipTimes;
    }

    public int getOtherFemaleTipInterval() {
        return otherFemaleTipInterval == 0 ? 10 : otherFemaleTipInterval;
    }

    public void setBlockLive(boolean blockLive, long userId) {
        // The flag is stored per user by appending the id to the key, for example SP_BLOCK_LIVE42
        // for user 42. It has no in-memory cache, so each read goes to storage.
        SPHelper.saveBoolean("SP_BLOCK_LIVE" + userId, blockLive);
    }

    public boolean isBlockLive(long userId) {
        return SPHelper.getBoolean("SP_BLOCK_LIVE" + userId, false);
    }

    public boolean isAllowLive() {
        // A cached true is returned directly, but false is re-read from storage on every call, so
        // a false saved by setAllowLive costs a read each time.
        if (!allowLive) {
            allowLive = SPHelper.getBoolean("SP_LIVE_SWITCH", false);
        }
        return allowLive;
    }

    public void setAllowLive(boolean allowLive) {
        this.allowLive = allowLive;
        // Updates memory and storage together, so isAllowLive agrees with the last call to this
        // method.
        SPHelper.saveBoolean("SP_LIVE_SWITCH", allowLive);
    }

    public boolean isEarnPearlsWithLiveVideo(long userId) {
        // The cached field belongs to the user it was last read or set for. Another userId reads
        // its own stored key.
        if (!earnPearlsWithLiveVideo || earnPearlsUserId != userId) {
            earnPearlsWithLiveVideo = SPHelper.getBoolean("SP_EARN_PEARLS_WITH_LIVE" + userId, false);
            earnPearlsUserId = userId;
        }
        return earnPearlsWithLiveVideo;
    }

    public void setEarnPearlsWithLiveVideo(boolean earnPearlsWithLiveVideo, long userId) {
        this.earnPearlsWithLiveVideo = earnPearlsWithLiveVideo;
        // Recording the owner lets a following isEarnPearlsWithLiveVideo for the same user return
        // the cached true without reading storage.
        this.earnPearlsUserId = userId;
        SPHelper.saveBoolean("SP_EARN_PEARLS_WITH_LIVE" + userId, earnPearlsWithLiveVideo);
    }

    public float getWithDrawRatio() {
        // Same near-zero rule as getCashRatio, applied to the value saved under SP_WITHDRAW_RATIO.
        if (withDrawRatio <= 0.000001f) {
            withDrawRatio = SPHelper.getFloat("SP_WITHDRAW_RATIO", 0.0f);
        }
        return withDrawRatio;
    }

    public int getWithdrawLimitMin() {
        // Defaults are 10 for the minimum and 1000 for the maximum when nothing is saved; a saved
        // 0 makes each call read storage again.
        if (withdrawLimitMin == 0) {
            withdrawLimitMin = SPHelper.getInt("SP_WITHDRAW_LIMIT_MIN", 10);
        }
        return withdrawLimitMin;
    }

    public int getWithdrawLimitMax() {
        if (withdrawLimitMax == 0) {
            withdrawLimitMax = SPHelper.getInt("SP_WITHDRAW_LIMIT_MAX", 1000);
        }
        return withdrawLimitMax;
    }

    public int getFreeMatchPeriod() {
        // These four getters use <= 0, so negatives are re-read too. Without a saved value they
        // return -1, which is re-read on every call.
        if (freeMatchPeriod <= 0) {
            freeMatchPeriod = SPHelper.getInt("SP_FREE_MATCH_PERIOD", -1);
        }
        return freeMatchPeriod;
    }

    public int getMatchFreeForRecharge() {
        if (matchFreeForRecharge <= 0) {
            matchFreeForRecharge = SPHelper.getInt("SP_MATCH_FREE_FOR_RECHARGE", -1);
        }
        return matchFreeForRecharge;
    }

    public int getMatchFreeForContinue() {
        if (matchFreeForContinue <= 0) {
            matchFreeForContinue = SPHelper.getInt("SP_MATCH_FREE_FOR_CONTINUE", -1);
        }
        return matchFreeForContinue;
    }

    public int getVideoChatNotEnoughSec() {
        if (videoChatNotEnoughSec <= 0) {
            videoChatNotEnoughSec = SPHelper.getInt("SP_VIDEO_CHAT_NOT_ENOUGH_SEC", -1);
        }
        return videoChatNotEnoughSec;
    }

    /**
     * Splits the comma list, so "10,20,30" gives {"10","20","30"}; returns null, not an empty
     * array, when no value is loaded.
     */
    public String[] getChatPrice() {
        if (StringHelper.isEmpty(chatPrice)) {
            return null;
        }
        return chatPrice.split(",");
    }

    public double getEarningRatio() {
        // Memory-only default: a 0 field returns 0.6, and the same pattern gives 0.3 for the free
        // ratio below.
        return earningRatio == 0 ? 0.6 : earningRatio;
    }

    public boolean isLiveCloseIconInvisible() {
        return liveCloseIconInvisible;
    }

    public boolean isHaveNewVersion() {
        return haveNewVersion;
    }

    public void setHaveNewVersion(boolean haveNewVersion) {
        this.haveNewVersion = haveNewVersion;
    }

    public boolean isBackAutoLive() {
        return backAutoLive;
    }

    public boolean isSubmitAutoLive() {
        return submitAutoLive;
    }

    public int getModifyPricePromptTimes() {
        // A 0 field, meaning not configured, is treated as one prompt.
        return modifyPricePromptTimes == 0 ? 1 : modifyPricePromptTimes;
    }

    public List<String> getSensitiveWords() {
        // Parses the saved JSON array on first use. If nothing is saved the field stays null, so
        // the check runs again on later calls and null is returned.
        if (sensitiveWords == null) {
            String words = SPHelper.get("SP_SENSITIVE_WORDS", "");
            if (!StringHelper.isEmpty(words)) {
                sensitiveWords = JSON.parseArray(words, String.class);
            }
        }
        return sensitiveWords;
    }

    public void setSensitiveWords(List<String> sensitiveWords) {
        // Persists the JSON form first and then replaces the cached list, so the next
        // getSensitiveWords returns this list without parsing.
        SPHelper.save("SP_SENSITIVE_WORDS", JSON.toJSONString(sensitiveWords));
        this.sensitiveWords = sensitiveWords;
    }

    public int getFastMatchPrice() {
        // Returns 2000 until a non-zero "chat_price" has been saved.
        return fastMatchPrice == 0 ? 2000 : fastMatchPrice;
    }

    public double getFreeEarningRatio() {
        return freeEarningRatio == 0 ? 0.3 : freeEarningRatio;
    }

    public int getVipFreeMatchesEveryDay() {
        // Any value at or below 0 yields 6, so -3 and 0 both return 6.
        return vipFreeMatchesEveryDay <= 0 ? 6 : vipFreeMatchesEveryDay;
    }

    /**
     * Holder class: the JVM creates the instance when getInstance first touches this class and
     * initializes it only once.
     */
    private static class InstanceHolder {
        public static GlobalConfigManager instance = new GlobalConfigManager();
    }
}
