/*
 * Lists the int codes for app-wide events, such as logout, chat and IM messages, video call setup
 * and teardown, live streaming, recharge entry points and account blocking. Each name has a
 * distinct number from 1001 to 1063, and 1028 is not assigned, so a new code must take an unused
 * number to stay distinct. As interface fields, these are implicitly public, static and final
 * compile-time constants. Compilers copy their values into the classes that use them, so changing
 * a number means recompiling those classes as well.
 */
package com.sy.event;

/**
 * Implementing this interface makes the codes usable without the IEventConst prefix. The codes are
 * plain ints, so the compiler cannot catch a wrong number passed where an event code is expected.
 */
public interface IEventConst {
    /**
     * 退出登录
     */
    int EVENT_LOGOUT = 1001;

    /**
     * 头像更新
     */
    int EVENT_PHOTO_UPDATE = 1002;

    /**
     * 发现页下拉刷新时允许弹窗
     */
    int EVENT_ALLOW_POPUP_REMIND = 1003;

    /**
     * 发现页下拉刷新时禁止弹窗
     */
    int EVENT_FORBID_POPUP_REMIND = 1004;

    /**
     * 发现页点击充值
     */
    int EVENT_RECHARGE_FROM_DISCOVER = 1005;

    /**
     * 接受到在线消息
     */
    int EVENT_RECEIVE_ONLINE_MSG = 1006;

    /**
     * 接受到离线消息
     */
    int EVENT_RECEIVE_OFFLINE_MSG = 1007;

    /**
     * 聊天消息回复分发刷新messageList
     */
    int EVENT_CHAT_RESPONSE = 1008;

    /**
     * 开始视频聊天
     */
    int EVENT_VIDEO = 1009;


    /**
     * 视频发起方主动取消视频聊天
     */
    int EVENT_VIDEO_CALLER_CANCEL = 1010;

    /**
     * 视频发起方取消超时
     */
    int EVENT_VIDEO_CALLER_CANCEL_TIMEOUT = 1011;


    /**
     * 视频接收方拒绝
     */
    int EVENT_VIDEO_RECEIVER_DENY = 1012;
    /**
     * 视频接收方拒绝超时
     */
    int EVENT_VIDEO_RECEIVER_DENY_TIMEOUT = 1013;
    /**
     * 余额不足，结束视频聊天
     */
    int EVENT_VIDEO_TERMINATE_BALANCE = 1014;


    /**
     * 视频超时，主动or被动结束
     */
    int EVENT_VIDEO_TERMINATE = 1015;

    /**
     * 视频匹配成功
     */
    int EVENT_VIDEO_MATCH_SUCC = 1016;

    /**
     * 视频严重超时，主动取消聊天
     */
    int EVENT_VIDEO_TERMINATE_FAIL = 1017;

    /**
     * 视频匹配失败
     */
    int EVENT_VIDEO_MATCH_FAIL = 1018;

    /**
     * 视频匹配请求回复 - 快速配对
     */
    int EVENT_VIDE_MATCHREQUEST_RESP = 1019;

    /**
     * 退出dialog提醒用户是否确认退出视频
     */
    int EVENT_VIDEO_KILL = 1020;
    /**
     * 上传头像成功
     */
    int EVENT_UPLOAD_HEADER_IMAGE_FINISHED = 1021;
    /**
     * 切换到前台
     */
    int EVENT_APP_SWITCH_FRONT = 1022;
    /**
     * 刷新本地聊天列表
     */
    int EVENT_REFRESH_LOCAL_CHAT_LIST = 1023;
    /**
     * 打开/关闭单聊界面
     */
    int EVENT_OPEN_OR_CLOSE_CHAT_PAGE = 1024;
    /**
     * 打开关闭视频界面
     */
    int EVENT_OPEN_OR_CLOSE_VIDEO_CALL_PAGE = 1025;
    /**
     * 接收礼物消息
     */
    int EVENT_RECEIVE_GIFT_MSG = 1026;
    /**
     * 重置liveId
     */
    int EVENT_RESET_LIVE_ID = 1027;
    /**
     * 开始直播
     */
    int EVENT_START_LIVE = 1029;
    /**
     * 结束直播
     */
    int EVENT_END_LIVE = 1030;
    /**
     * 关闭小视频窗口
     */
    int EVENT_CLOSE_SMALL_WINDOW = 1031;
    /**
     * These take the next values after 1031 with no gap: the face recognition countdown is 1032,
     * and the two video record saves are 1033 and 1034.
     */
    int EVENT_FACE_RECOGNIZE_COUNT_DOWN = 1032;
    int EVENT_SAVE_VIDEO_CALL_RECORD = 1033;
    int EVENT_SAVE_VIDEO_GIFT_RECORD = 1034;
    /**
     * 检测到视频涉黄
     */
    int EVENT_DETECT_LIVE_YELLOW = 1035;
    /**
     * 视频涉黄警告提示
     */
    int EVENT_VIDEO_YELLOW_TIP = 1036;
    /**
     * 视频涉黄结束直播
     */
    int EVENT_VIDEO_YELLOW_TERMINATE = 1037;
    //请求关注
    int EVENT_GET_FOLLOW_INFO = 1038;
    //修改昵称
    int EVENT_MODIFY_NICKNAME_FINISH = 1039;
    //修改简介
    int EVENT_MODIFY_SELF_INTRO_FINISH = 1040;
    //修改地区
    int EVENT_MODIFY_REGION_FINISH = 1041;
    //个人详情点击充值
    int EVENT_RECHARGE_FROM_PERSONAL_DETAIL = 1042;
    //私聊中看视频点击充值
    int EVENT_RECHARGE_FROM_CHAT_VIDEO_CALL = 1043;
    //私聊送礼点击充值
    int EVENT_RECHARGE_FROM_CHAT_GIFT = 1044;
    //快速匹配点击充值
    int EVENT_RECHARGE_FROM_FAST_MATCH = 1045;
    //聊天室看视频
    int EVENT_RECHARGE_FROM_CHATROOM_VIDEO_CALL = 1046;
    //聊天间送礼物
    int EVENT_RECHARGE_FROM_CHATROOM_GIFT = 1047;
    //我的等级
    int EVENT_RECHARGE_FROM_MY_LEVEL_MALE = 1048;
    /**
     * Token invalidation, account block and device block take 1049 to 1051, directly after the
     * last recharge source at 1048.
     */
    int EVENT_TOKEN_INVALID = 1049;
    int EVENT_ACCOUNT_BLOCKED = 1050;
    int EVENT_DEVICE_BLOCKED = 1051;
    //聊天室收到主播礼物
    int EVENT_RECEIVE_GIFT_CHATROOM  = 1052;
    //女性用户长时间未做面部识别
    int EVENT_LIVING_FACE_DETECT_TIME_OUT = 1053;
    //结束拉流
    int EVENT_STOP_PULL_LIVER_STREAM = 1054;
    //im服务器连接成功
    int EVENT_IM_SERVER_RECONNECT_SUCCESS = 1055;
    //im服务器连接断开
    int EVENT_IM_SERVER_DISCONNECT = 1056;
    //女性用户直播时接到电话
    int EVENT_FEMALE_ACCEPT_CALL = 1057;
    //用户被限制视频直播
    int EVENT_BLOCK_LIVE = 1058;
    //刷新聊天
    int EVENT_REFRESH_CHAT = 1059;
    //主播需要重新开播
    int EVENT_NEED_LIVE_AGAIN = 1060;
    //主播退出直播间
    int EVENT_LOGOUT_LIVE_ROOM = 1061;
    //刷新钱包
    int EVENT_REFRESH_ACCOUNT = 1062;
    //充值期间接听视频
    int EVENT_RECHARGE_FROM_INVITE_CALL = 1063;
}
