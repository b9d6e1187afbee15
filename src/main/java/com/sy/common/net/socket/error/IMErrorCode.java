/*
 * Pairs each IM error constant with a numeric server code and an English message: 0 is success,
 * the 11xx codes cover calls and matching, and 2005 and 2006 cover blacklisting. Callers read them
 * through the getters or the public fields.
 */
package com.sy.common.net.socket.error;

public enum IMErrorCode {

    kSuccess(0, "Success"),
    kHostOnChatting(1101, "The host is on a call"),
    kHostOffLine(1103, "The host is offline"),
    kNoOnlineMaleUser(1104, "No male users online"),
    kNotEnoughMoney(1105, "Not enough Money"),
    kNoOnlineFemaleUser(1106, "No female users online"),
    kAllMatched(1107, "all matched"),
    kMatchTimeOut(1108, "match timeout"),
    kMatchCancel(1109, "match cancel"),

    HAS_BLOCKED(2006, "Move to the blacklist"),
    BEEN_BLOCKED(2005, "You've been blacklisted by the other party");



    private IMErrorCode(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }


    public int code;
    public String desc;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
