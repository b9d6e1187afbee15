/*
 * Builds the parameter maps that the ApiService requests send. Each method puts its own keys into
 * a new HashMap and returns whatever the inherited baseParams makes of it. Values are stored as
 * given, so a null argument becomes a null value under its key. The TYPE_SMS_ constants are the
 * values for the type argument of smsCode.
 */
package com.sy.account.net;

import com.sy.base.BaseParamManager;
import com.sy.helper.StringHelper;

import java.util.HashMap;
import java.util.Map;

public class LoginParams extends BaseParamManager {

    /**
     * The user id goes under the key "userID", with a capital ID, and the token goes under
     * "accessToken".
     */
    public static Map<String, String> facebookLogin(String accessToken, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", accessToken);
        params.put("userID", userId);
        return baseParams(params);
    }

    public static Map<String, String> googleLogin(String idToken) {
        Map<String, String> params = new HashMap<>();
        params.put("idToken", idToken);
        return baseParams(params);
    }

    /**
     * The code argument fills the "mobileCode" key, and type is sent as its decimal string, so
     * TYPE_SMS_RESET_PWD becomes "1".
     */
    public static Map<String, String> smsCode(String mobile, String code, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("mobileCode", code);
        params.put("type", String.valueOf(type));
        return baseParams(params);
    }

    /**
     * Used by both login and password reset. The "code" key holds the SMS code and is added only
     * when smsCode is non-empty, so login passes "" and the key is left out.
     * RegisterLoginPresenter hashes pwd with md5s before calling this.
     */
    public static Map<String, String> registerLogin(String smsCode,
                                                    String mobile,
                                                    String code,
                                                    String pwd) {
        Map<String, String> params = new HashMap<>();
        if (StringHelper.isNotEmpty(smsCode))
            params.put("code", smsCode);
        params.put("mobile", mobile);
        params.put("mobileCode", code);
        params.put("pwd", pwd);
        return baseParams(params);
    }

    /**
     * Unlike registerLogin, this always puts "code", even when smsCode is empty or null, and it
     * also adds "nation".
     */
    public static Map<String, String> register(String smsCode,
                                               String mobile,
                                               String code,
                                               String nation,
                                               String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("code", smsCode);
        params.put("mobile", mobile);
        params.put("mobileCode", code);
        params.put("nation", nation);
        params.put("pwd", pwd);
        return baseParams(params);
    }

    /**
     * The server keys differ from the argument names: birthday goes under "birthDateString" and
     * nation under "country". Gender is sent as its decimal string.
     */
    public static Map<String, String> registerUserInfo(String nickName,
                                                       String nation,
                                                       String birthday,
                                                       int gender) {
        Map<String, String> params = new HashMap<>();
        params.put("birthDateString", birthday);
        params.put("gender", String.valueOf(gender));
        params.put("nickName", nickName);
        params.put("country", nation);
        return baseParams(params);
    }

    /**
     * Same keys as register but without "pwd".
     */
    public static Map<String, String> bindPhone(String smsCode,
                                                String mobile,
                                                String code,
                                                String nation) {
        Map<String, String> params = new HashMap<>();
        params.put("code", smsCode);
        params.put("mobile", mobile);
        params.put("mobileCode", code);
        params.put("nation", nation);
        return baseParams(params);
    }

    /**
     * The three values for the type argument of smsCode: 0, 1 and 2 select register, password
     * reset and phone binding.
     */
    public static final int TYPE_SMS_REGISTER = 0;

    public static final int TYPE_SMS_RESET_PWD = 1;

    public static final int TYPE_SMS_BIND_PHONE = 2;


    public static Map<String, String> fcmToken(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("fcmToken", token);
        return baseParams(params);
    }
}
