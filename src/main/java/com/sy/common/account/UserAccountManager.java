/*
 * Keeps the logged-in account's profile, token, user id, push token and login type in memory,
 * persisted through SPHelper keys. Each getter reads its stored key only while the in-memory value
 * is still zero or empty. The token, id, push token and login type setters ignore empty or
 * non-positive input, so none of them can clear a value. logout wipes the profile, token and id,
 * and a single shared instance is reached through getInstance.
 */
package com.sy.common.account;

import com.alibaba.fastjson.JSON;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.utils.KLog;

public class UserAccountManager {

    public UserInfo userInfo;
    public String token;
    public long userId;
    public String fcmToken;

    public int loginType;

    public static UserAccountManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The nested holder's static field supplies one shared instance, created when the holder class
     * is first initialised.
     */
    public static class InstanceHolder {
        public static UserAccountManager instance = new UserAccountManager();
    }

    public int getLoginType() {
        if (loginType == 0) loginType = SPHelper.getInt("SP_LOGIN_TYPE", 0);
        return loginType;
    }

    public long getUserId() {
        if (userId == 0) userId = SPHelper.getLong("SP_USER_ID", 0);
        // The fallback reads the userInfo field directly, not getUserInfo(), so a profile that is
        // stored but not yet loaded still gives 0 here.
        if (userId == 0) userId = userInfo == null ? 0 : userInfo.getId();
        return userId;
    }

    public String getToken() {
        if (StringHelper.isEmpty(token)) token = SPHelper.get("SP_USER_TOKEN", "");
        return token;
    }

    public String getFcmToken() {
        if (StringHelper.isEmpty(fcmToken)) fcmToken = SPHelper.get("SP_FCM_TOKEN", "");
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        if (StringHelper.isEmpty(fcmToken)) return;
        this.fcmToken = fcmToken;
        SPHelper.save("SP_FCM_TOKEN", fcmToken);
    }

    public void setLoginType(int loginType) {
        if (loginType > 0) {
            this.loginType = loginType;
            SPHelper.saveInt("SP_LOGIN_TYPE", loginType);
        }
    }

    public void setToken(String token) {
        if (!StringHelper.isEmpty(token)) {
            this.token = token;
            SPHelper.save("SP_USER_TOKEN", token);
        }
    }

    public void setUserId(long userId) {
        if (userId > 0) {
            this.userId = userId;
            SPHelper.saveLong("SP_USER_ID", userId);
        }
    }

    /**
     * Unlike saveUserInfo, this accepts null and changes only the in-memory copy; nothing is
     * written to storage.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        if (this.userInfo != null) return this.userInfo;
        String user = SPHelper.get("SP_USER_INFO", "");
        KLog.a(5, "getUserInfo", "user = " + user);
        if (!StringHelper.isEmpty(user)) {
            try {
                this.userInfo = JSON.parseObject(user, UserInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                // A stored string that fails to parse is wiped, so later calls do not retry it and
                // simply return null.
                SPHelper.save("SP_USER_INFO", "");
                this.userInfo = null;
            }
        }
        return this.userInfo;
    }

    public void saveUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            this.userInfo = userInfo;
            SPHelper.save("SP_USER_INFO", JSON.toJSONString(userInfo));
        }
    }

    public boolean isLogin() {
        // getUserInfo() runs first so the userInfo field is loaded before getAvatar is read; a
        // user with no avatar counts as logged out.
        return getUserInfo() != null && !StringHelper.isEmpty(userInfo.getAvatar())
                && !StringHelper.isEmpty(getToken()) && getUserId() > 0;
    }

    public void logout() {
        SPHelper.remove("SP_USER_INFO");
        SPHelper.remove("SP_USER_TOKEN");
        SPHelper.remove("SP_USER_ID");
        SPHelper.remove("SP_IM_SERVER_IP");
        SPHelper.remove("SP_IM_SERVER_PORT");
        SPHelper.remove("SP_IM_SERVER_LOCATION");
        // fcmToken and loginType survive logout, both in memory and in storage.
        userInfo = null;
        token = null;
        userId = 0;
    }

}
