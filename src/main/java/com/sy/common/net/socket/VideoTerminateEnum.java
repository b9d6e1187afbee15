package com.sy.common.net.socket;

/**
 * Each reason is a base outcome (CANCEL, DENY, TERMINATE) or that outcome with a suffix after an
 * underscore.
 */
public enum VideoTerminateEnum {
    /**
     * 取消
     */
    CANCEL,

    /**
     * 取消：主动杀掉进程
     */
    CANCEL_KILL,
    /**
     * 取消：等待超时
     */
    CANCEL_TIMEOUT,
    /**
     * 拒绝
     */
    DENY,
    /**
     * 拒绝：等待超时
     */
    DENY_TIMEOUT,
    /**
     * 拒绝：主动杀掉进程
     */
    DENY_KILL,
    /**
     * 挂断
     */
    TERMINATE,
    /**
     * 挂断: 余额不足
     */
    TERMINATE_BALANCE,
    /**
     * 挂断：失败
     */
    TERMINATE_FAIL,
    /**
     * 挂断：涉黄
     */
    TERMINATE_EROTIC,
    /**
     * 挂断：取消
     */
    TERMINATE_CANCEL,
    /**
     * 挂断：超时
     */
    TERMINATE_TIMEOUT;
}
