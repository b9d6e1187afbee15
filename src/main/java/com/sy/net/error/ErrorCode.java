/*
 * Result codes with English descriptions. HttpFunction compares each response code with kSuccess
 * (0), and AbstractCustomSubscriber compares HTTP statuses with kInvalidToken (401),
 * kAccountBlocked (403) and kDeviceBlocked (405); the remaining constants are not read in this
 * code.
 */
package com.sy.net.error;

/**
 * 自定义错误码
 */
public enum ErrorCode {
    kSuccess(0, "Success"),
    kLoginTimeOutError(499, "The user is not logged in or the login timed out"),
    kInvalidToken(401,"Log in with your account on another device"), //其他设备登录,
    kAccountBlocked(403,"The account has been blocked"),
    kDeviceBlocked(405,"The device has been blocked"),
    kLiveBlocked(2004,"You're not allowed to live"),
    kDuplicateNameError(903,"The nickname already exists. Please change it"),
    HAS_BLOCKED(2006,"Move to the blacklist"),
    kLoginBlocked(2009,"You have already registered an account on this device,please change the login method and login again"),
    kUnknown(-1, "Unknown error");

    public int code;

    public String desc;

    ErrorCode(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
