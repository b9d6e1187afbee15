/*
 * Lists numbered statistics events, each pairing an id from 1001 to 1022 with a Chinese
 * description, grouped by call, presence, order-taking and matching flows.
 */
package com.sy.common.statistics;

/**
 * Declaration order does not follow the ids (1020 to 1022 come before 1005), so ordinal() differs
 * from eventId, and code that needs the number must call getEventId.
 */
public enum EventIdEnum {
    // 其他
    DIAL_OFFLINE_FEMALE(1001, "拨打离线女用户"),
    DIAL_CRASH(1002, "拨打撞车"),
    MALE_HANG_UP(1003, "男方挂断"),
    FEMALE_HANG_UP(1004, "女方挂断"),
    PULL_VIDEO_STREAM(1020, "拉流"),
    RECHARGE_SUCCESS(1021, "充值成功"),
    SEND_GIFT(1022, "送礼"),
    
    // 男方拨打流程事件
    CLICK_CALL(1005, "点击call"),
    CLICK_RECHARGE(1006, "点击充值"),
    CALL_SUCCESS(1007,"主叫成功"),
    CALL_FAIL(1008,"主叫未连接"),
    DIAL_MALE_HANG_UP(1009, "拨打过程中，男性用户主动挂断"),

    // 在线或不在线
    ACTIVE(1010,"前台在线"),
    INACTIVE(1011,"后台不在线"),
    
    // 女方接单流程事件
    CLICK_LIVE(1012, "点击live"),
    GET_ANY_ORDERS(1013, "接到单"),
    INCOMING_CALL(1014, "被叫"),
    INCOMING_CALL_GET_THROUGH(1015, "被叫接通"),
    INCOMING_CALL_NOT_GET_THROUGH(1016, "被叫未接通"),
    ORDER_RECEIVE(1017,"接单"),

    // 匹配流程
    CLOSE_MATCH(1018,"关闭匹配"),
    START_MATCH(1019,"发起匹配");
    
    public String eventDescription;
    public int eventId;

    /**
     * Each constant's id and description are set here from its declaration.
     */
    EventIdEnum(int eventId, String eventDescription) {
        this.eventId = eventId;
        this.eventDescription = eventDescription;
    }

    /**
     * 获取 event id 的枚举描述
     *
     * @return 返回 event id 枚举描述
     */
    public String getEventDes() {
        return this.eventDescription;
    }

    /**
     * 获取 event id 的枚举值
     *
     * @return 返回 event id 枚举值
     */
    public int getEventId() {
        return this.eventId;
    }
    
}
