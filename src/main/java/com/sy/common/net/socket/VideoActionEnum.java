package com.sy.common.net.socket;

/**
 * name() and valueOf use these exact names, so renaming a constant changes them.
 */
public enum VideoActionEnum {
    // 通话相关
    /**
     * 询问
     */
    ASK,
    /**
     * 取消
     */
    CANCEL,
    /**
     * 接受
     */
    ACCEPT,
    /**
     * 拒绝
     */
    DENY,
    /**
     * 挂断
     */
    TERMINATE,
    /**
     * 杀死进程
     */
    KILL,
    /**
     * 提示
     */
    TIP;
}
