/*
 * Tags a video event's source as either an action or a match.
 */
package com.sy.common.net.socket;

public enum VideoSourceEnum {
    /**
     * 动作
     */
    ACTION,
    /**
     * 匹配
     */
    MATCH;
}
