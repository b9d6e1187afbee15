/*
 * Gathers the app's shared values in one interface, so every field is implicitly public, static
 * and final and can be read as IConstants.NAME or inherited by implementing the interface. The
 * groups cover time spans (some in milliseconds, some in plain seconds), string keys, integer
 * type, status and request codes, and list sizes. A few values are built from others, such as the
 * millisecond spans from ONE_SECOND_MILLIONS and two dialog codes from the DATA_ integers. All are
 * compile-time constants, so Java copies each value into the classes that use it, and a changed
 * value reaches a class only once that class is recompiled.
 */
package com.sy.constant;

/**
 * 常量值
 */
public interface IConstants {


    //时间转化为毫秒
    /***秒数转毫秒*/
    long ONE_SECOND_MILLIONS = 1 * 1000L;//一秒有多少毫秒

    /**
     * 3 × 1000L gives 3000 ms. Because ONE_SECOND_MILLIONS is a long, each product in this group
     * is computed in long arithmetic.
     */
    long THREE_SECOND_MILLIONS = 3 * ONE_SECOND_MILLIONS;//三秒有多少毫秒数

    long TWO_SECOND_MILLIONS = 2 * ONE_SECOND_MILLIONS;//两秒的毫秒数

    /**
     * 15 × 1000 gives 15000 ms.
     */
    long FIFTEEN_SECOND_MILLIONS = 15 * ONE_SECOND_MILLIONS;//十五秒的毫秒数

    /**
     * 20 × 1000 gives 20000 ms.
     */
    long TWENTY_SECOND_MILLIONS = 20 *ONE_SECOND_MILLIONS;//20秒 毫秒


    //时间单位设置
    long ONE_SECOND = 1;//一秒

    /**
     * Unlike the group above, ONE_SECOND through TEN_SECOND are plain counts of seconds. A caller
     * needing milliseconds must multiply by ONE_SECOND_MILLIONS.
     */
    long TWO_SECOND = 2;//两秒

    long THREE_SECOND = 3;//三秒

    long FOUR_SECOND = 4;//四秒


    long FIVE_SECOND = 5;//五秒

    long TEN_SECOND = 10;//十秒的秒级值

    long ONE_MINUTE = 60;//一分钟

    /**
     * 60 × 60 gives 3600. Like ONE_MINUTE, this is in seconds, not milliseconds.
     */
    long ONE_HOUR = 60 * ONE_MINUTE;//一小时

    /**
     * Unlike ONE_MINUTE and ONE_HOUR just above, this is in milliseconds: 24 × 60 × 60 × 1000 =
     * 86,400,000.
     */
    long ONE_DAY = 24 * 60 * 60 * ONE_SECOND_MILLIONS;//一天有多少毫秒

    /**
     * Seven times ONE_DAY gives 604,800,000 ms.
     */
    long ONE_WEEK = 24 * 60 * 60 * ONE_SECOND_MILLIONS * 7;//一周有多少毫秒

    /**
     * SIXTY_SECOND and TWENTY_SECOND are int rather than long, so they mix with int values without
     * a cast.
     */
    int SIXTY_SECOND = 60;//60秒

    int TWENTY_SECOND = 20;//20秒

    String DEFAULT_FEMALE_AVATAR = "default_female";//女默认头像

    long INTERVAL_STATISTICS_MIN = 10;//10分钟


    //点击时间间隔
    long CLICK_DURATION = 1000;

    //传递通用常量
    String EXTRA_TARGET_ID = "EXTRA_TARGET_ID";
    String EXTRA_SYSTEM_MESSAGE = "EXTRA_SYSTEM_MESSAGE";
    String EXTRA_PAYMENT = "EXTRA_PAYMENT";
    String EXTRA_SELF_INTRODUCTION = "EXTRA_SELF_INTRODUCTION";

    String EXTRA_REGISTER_COMPLETE = "EXTRA_REGISTER_COMPLETE";

    String EXTRA_REGISTER_FROM_SPLASH = "EXTRA_REGISTER_FROM_SPLASH";//启动页注册跳转过来的

    String EXTRA_REGISTER_ENTER_MAIN = "EXTRA_REGISTER_ENTER_MAIN";//进入首页
    String EXTRA_DIALOG_TYPE = "EXTRA_DIALOG_TYPE";
    String EXTRA_DIALOG_MESSAGE = "EXTRA_DIALOG_MESSAGE";
    String EXTRA_MOBILE = "EXTRA_MOBILE";
    String EXTRA_MOBILE_CODE = "EXTRA_MOBILE_CODE";
    String EXTRA_LOGOUT = "EXTRA_LOGOUT";

    String EXTRA_CONTENT = "EXTRA_CONTENT";
    String EXTRA_TITLE = "EXTRA_TITLE";
    String EXTRA_PRIVILEGES_INDEX = "EXTRA_PRIVILEGES_INDEX";//权益指数值
    String EXTRA_MOBILE_PWD = "EXTRA_MOBILE_PWD";
    String EXTRA_NICKNAME = "EXTRA_NICKNAME";
    String EXTRA_PHONE_REGION = "EXTRA_PHONE_REGION";//手机区域
    String EXTRA_RANK_TYPE = "EXTRA_RANK_TYPE";//排行榜类型
    String EXTRA_NATION = "EXTRA_NATION";
    String EXTRA_FACE_RECOGNIZE = "EXTRA_FACE_RECOGNIZE";//人脸识别
    String EXTRA_PHONE_BIND = "EXTRA_PHONE_BIND";
    String EXTRA_SELF_INTRO = "EXTRA_SELF_INTRO";//自我介绍返回
    String EXTRA_TARGET_URL = "EXTRA_TARGET_URL";
    String EXTRA_LOGOUT_TYPE = "EXTRA_LOGOUT_TYPE";
    /**
     * The stored key strings are "CLICK_X" and "CLICK_Y", without the EXTRA_ prefix the constant
     * names carry. Any code that uses the literal must match these values.
     */
    String EXTRA_CLICK_X = "CLICK_X";
    String EXTRA_CLICK_Y = "CLICK_Y";
    String EXTRA_PAY_ACCOUNT_BIND = "EXTRA_PAY_ACCOUNT_BIND";//提示绑定提币账户
    String EXTRA_OTHER_USER = "EXTRA_OTHER_USER";
    String EXTRA_ROOM_ID = "EXTRA_ROOM_ID";
    String EXTRA_MY_DIAMOND = "EXTRA_MY_DIAMOND";
    String EXTRA_ADD_FREE_TIMES = "EXTRA_ADD_FREE_TIMES";
    String EXTRA_MATCH_USER_TYPE = "EXTRA_MATCH_USER_TYPE";


    String SP_WITHDRAW_LIMIT_MAX = "SP_WITHDRAW_LIMIT_MAX";//最大金额
    String SP_WITHDRAW_LIMIT_MIN = "SP_WITHDRAW_LIMIT_MIN";//最小金额
    String SP_WITHDRAW_RATIO = "SP_WITHDRAW_RATIO";//比例
    String SP_CASH_RATIO = "SP_CASH_RATIO";

    //IM业务类型
    String IM_BIZ_LOGIN = "login";
    String IM_BIZ_CHAT = "chat";
    String IM_BIZ_REWARD = "reward";
    String IM_BIZ_VIDEO = "video";

    //整型数据
    int DATA_ZERO = 0;
    /**
     * TYPE_FREE_ONLY and TYPE_FREE_RECHARGE are defined through DATA_ZERO and DATA_ONE. Changing
     * either DATA_ value also changes those dialog codes.
     */
    int DATA_ONE = 1;
    int DATA_TEN = 10;
    int DATA_FIVE = 5;
    int DATA_SIX = 6;
    int DATA_SEVEN = 7;
    int DATA_EIGHT = 8;
    int DATA_NINE = 9;
    int DATA_FIFTY = 50;
    int DATA_NINETY_NINE = 99;
    int LENGTH_TEN = 10;

    //请求条数
    int REQUEST_SIZE = 10;

    //sp
    String SP_SWITCH_SOUND = "SP_SWITCH_SOUND";
    String SP_SWITCH_VIBRATE = "SP_SWITCH_VIBRATE";

    String SP_VIP_CHARGE_OPTIONS = "SP_VIP_CHARGE_OPTIONS";//VIP 充值选项卡
    String SP_GREET_WORD = "SP_GREET_WORD";//打招呼内容

    String SP_IM_SERVER_IP = "SP_IM_SERVER_IP";//即时通讯服务器
    String SP_IM_SERVER_PORT = "SP_IM_SERVER_PORT";//即时通讯服务器端口

    String SP_LOGIN_TYPE = "SP_LOGIN_TYPE";

    String SP_SEX_LIMIT = "SP_SEX_LIMIT";

    String SP_SEX_OFF_WHEN = "SP_SEX_OFF_WHEN";

    String SP_MATCH_FREE_FOR_RECHARGE = "SP_MATCH_FREE_FOR_RECHARGE";
    String SP_MATCH_FREE_FOR_CONTINUE = "SP_MATCH_FREE_FOR_CONTINUE";
    String SP_CALLER_STATE = "SP_CALLER_STATE";
    String SP_IM_SERVER_LOCATION = "SP_IM_SERVER_LOCATION";//IM服务器地址

    String SP_MINEFRAGMENT_UPLOAD = "SP_MINEFRAGMENT_UPLOAD";//用作我的页面更新

    String SP_START_REIGSTER = "SP_START_REIGSTER";

    /**
     * These string login sources are separate from the int login codes 1 to 3 declared just below.
     */
    String TYPE_MOBILE = "mobile";
    String TYPE_FACEBOOK = "facebook";
    String TYPE_GOOGLE = "google";//登录来源

    //登录类型
    int TYPE_LOGIN_GOOGLE = 1;
    int TYPE_LOGIN_FACEBOOK = 2;
    int TYPE_LOGIN_MOBILE = 3;

    String SP_SWITCH_ENVIRONMENT = "SP_SWITCH_ENVIRONMENT";//切换测试和线上环境
    int ENVIRONMENT_TYPE_PRODUCT = 1;//线上环境

    String SP_LASTTIME_SENDGREET = "SP_LASTTIME_SENDGREET";//最后一次打招呼

    String SP_PRIVATE_CHAT_TIMES = "SP_PRIVATE_CHAT_TIMES";

    String SP_SHOW_SEND_FREE_GIFT = "SP_SHOW_SEND_FREE_GIFT";

    String SP_PROMPT_GREETING = "SP_PROMPT_GREETING";     //是否提示过打招呼

    String SP_PROMPT_MODIFY_PRICE_INFO = "SP_PROMPT_MODIFY_PRICE_INFO";
    String SP_SYSTEM_MESSAGE_NUM = "SP_SYSTEM_MESSAGE_NUM";
    String SP_SYSTEM_MESSAGE_LIST = "SP_SYSTEM_MESSAGE_LIST";

    String SP_START_MATCH_PERIOD = "SP_START_MATCH_PERIOD";
    String SP_FREE_MATCH_PERIOD = "SP_FREE_MATCH_PERIOD";

    String SP_REFERRER_INSTALL_CHANNEL = "SP_REFERRER_INSTALL_CHANNEL";

    String SP_FAST_MATCH_GUIDANCE = "SP_FAST_MATCH_GUIDANCE"; //快速匹配引导

    String SP_SWIPE_GUIDANCE = "SP_SWIPE_GUIDANCE"; //左右滑动引导

    String SP_GOOGLE_LOGIN_CLIENT_ID = "SP_GOOGLE_LOGIN_CLIENT_ID"; //谷歌用户证书

    String SP_PHONE_PASSWORD = "SP_PHONE_PASSWORD";//手机登录密码

    String EXTRA_ILLEGAL_WORDS = "EXTRA_ILLEGAL_WORDS";
    String SP_SENSITIVE_WORDS = "SP_SENSITIVE_WORDS";//敏感词汇

    String SP_PHONE_IMEI = "SP_PHONE_IMEI";// 手机IMEI

    String SP_PHONE_IMSI = "SP_PHONE_IMSI";// 手机IMSI
    String SP_MOBILE_REGION = "SP_MOBILE_REGION";// 手机区域

    String SP_UNIQUE_ID = "SP_UNIQUE_ID";

    //FCM SP

    String SP_FCM_TOKEN = "SP_FCM_TOKEN"; //FCM Token

    String SP_USER_TOKEN = "SP_USER_TOKEN";

    String SP_USER_ID = "SP_USER_ID";

    //审核状态
    int TYPE_STATE_IN_REVIEW = 0;//审核中
    /**
     * Review states run 0, 1, 2. The in-review state is the zero value.
     */
    int TYPE_STATE_REVIEW_SUCC = 1;//审核通过
    int TYPE_STATE_REVIEW_FAIL = 2;//审核未通过

    String SP_SWITCH_PUSH = "SP_SWITCH_PUSH";

    String SP_BLOCK_LIVE = "SP_BLOCK_LIVE";//木有权限直播的蒙版

    String SP_LIVE_SWITCH = "SP_LIVE_SWITCH";
    String SP_LIVE_REMIND_LATER = "SP_LIVE_REMIND_LATER";

    //谷歌旧订单
    String SP_GOOGLE_OLD_ORDER = "SP_GOOGLE_OLD_ORDER";

    //开播奖励珍珠
    String SP_EARN_PEARLS_WITH_LIVE = "SP_EARN_PEARLS_WITH_LIVE";

    String SP_EPAY_ACCOUNT = "SP_EPAY_ACCOUNT"; //是否绑定E-Pay账号

    String SP_USER_INFO = "SP_USER_INFO";


    String SP_FIRST_LAUNCHER = "SP_FIRST_LAUNCHER";
    String EXTRA_FIRST_LAUNCHER = "EXTRA_FIRST_LAUNCHER";

    String EXTRA_FIRST_REGISTER = "EXTRA_FIRST_REGISTER";//注册协议首次跳转

    //requestCode
    int REQUEST_CODE = 18;
    int REQUEST_OPERATE = 19;

    /**
     * Request codes 18 through 28 are each used once in this group, and the photo codes 1000, 2000
     * and 3000 stay clear of them.
     */
    int REQUEST_PAY = 23;//充值
    int REQUEST_LOGOUT = 24;//登出
    int REQUEST_START_LIVE = 25;//开始直播
    int REQUEST_SYSTEM_MESSAGE = 26;//系统消息

    int REQUEST_BIND_PHONE = 20;//绑定手机
    int REQUEST_BIND_PAY_ACCOUNT = 21;//绑定提币账户请求码
    int REQUEST_SELF_INTRO = 22;//填写自我介绍

    int REQUEST_GO_GREETING_PAGE = 27;//引导打招呼
    int REQUEST_INVITE_CALL = 28;//邀请视频电话

    //使用类型
    int TYPE_DETECT_YELLOW = 0;  //人脸识别，黄色鉴黄模型
    int TYPE_DETECT_FACE = 1; //人脸识别，普通模型
    int TYPE_DETECT_LIVING_FACE = 2; //人脸识别，活体检测
    /**
     * -1 lies outside the 0 to 2 range used by the detection modes above.
     */
    int TYPE_DETECT_NORMAL = -1; //普通


    //面部识别的倒计时默认15秒提示退出，超时直接退出
    int FACE_RECOGNIZE_TIME_OUT = 15;

    String EXTRA_FREE_TIME = "EXTRA_FREE_TIME";
    String EXTRA_BALANCE = "balance";

    String SP_LIVE_DETECT_SECOND = "SP_LIVE_DETECT_SECOND";

    String SP_VIDEO_DETECT_SECOND = "SP_VIDEO_DETECT_SECOND";

    String SP_VIDEO_CHAT_NOT_ENOUGH_SEC = "SP_VIDEO_CHAT_NOT_ENOUGH_SEC";

    //刷新间隔时间
    long REFRESH_USER_LIST_DURATION = DATA_TEN * ONE_SECOND_MILLIONS;

    //启动来源
    int TYPE_LAUNCH_FROM_APP = 0;  //0：进入app

    int TYPE_LAUNCH_FROM_PUSH = 1;//推送

    int TYPE_LAUNCH_FROM_H5 = 2;//h5调app

    //视频和通话取消的弹框类型
    int TYPE_NO_STATUS = -1;//刚进入状态，后边用来区分状态的值
    /**
     * Together with -1 above, the five dialog codes are -1, 0, 1, 2 and 3, each distinct, with 0
     * and 1 taken from DATA_ZERO and DATA_ONE.
     */
    int TYPE_NORECHARGE_NOFREE = 3;//没有免费时长也木有充值
    int TYPE_FREE_RECHARGE = DATA_ONE;  //没有免费，但是有充值
    int TYPE_FREE_ONLY = DATA_ZERO;//只有免费，木有充值
    int TYPE_RECHARGE_ONLY = 2;//只有充值，木有免费

    //视频电话类型
    int TYPE_VIDEOCALL_NORMAL = 0;//普通视频
    int TYPE_VIDEOCALL_FASTMATCH = 1;//快速匹配视频


    String KEY_APP_ID = "PLAYGROUND_APP_ID";
    String KEY_APP_SIGN = "PLAYGROUND_APP_SIGN";


    //视频的画面宽高比
    int VIDEO_QUALITY_WIDTH = 359;
    /**
     * 359 / 638 ≈ 0.5627, just above 9 / 16 = 0.5625.
     */
    int VIDEO_QUALITY_HEIGHT = 638;

    String EXTRA_URL = "EXTRA_URL";
    String EXTRA_VIDEO_REQUEST = "EXTRA_VIDEO_REQUEST";
    String EXTRA_IM_SERVER_IP = "EXTRA_IM_SERVER_IP";
    String EXTRA_IM_SERVER_PORT = "EXTRA_IM_SERVER_PORT";
    String EXTRA_IM_SERVER_LOCATION = "EXTRA_IM_SERVER_LOCATION";

    //消息发送状态
    int STATUS_CHAT_SEND_SUCCESS = 0;
    /**
     * Send states run 0 to 2, with success as 0.
     */
    int STATUS_CHAT_SENDING = 1;
    int STATUS_CHAT_SEND_FAILED = 2;

    //IM的聊天的消息类型
    int TYPE_MSG_TEXT = 0;
    int TYPE_MSG_PICTURE = 1;
    int TYPE_MSG_VOICE = 2;
    int TYPE_MSG_VIDEO = 3;
    int TYPE_MSG_VIDEO_CALL = 4;
    /**
     * SAY_HI (6) is declared before GIFT (5). The message types use each value from 0 to 7 once.
     */
    int TYPE_MSG_SAY_HI = 6;
    int TYPE_MSG_GIFT = 5;
    int TYPE_MSG_INVITE = 7;

    //首次登入GOOGLE
    int GOOGLE_LOGIN = 10001;

    //人脸识别结果
    int TYPE_FACE_UNKNOWN = -1;
    /**
     * Face results use 0 for male and 1 for female, while the TYPE_GENDER_ codes below use 1 and
     * 2. A value from one scale cannot be passed where the other is expected without mapping it.
     */
    int TYPE_FACE_MALE = 0;//男
    int TYPE_FACE_FEMALE = 1;//女
    int TYPE_FACE_OTHER = 2;//其他
    int TYPE_FACE_MULTIPLAYER = 3;//多个人

    //聊天气泡
    int TYPE_CHAT_BLANK = 0;
    int TYPE_CHAT_MINE = 1;
    int TYPE_CHAT_OTHER = 2;

    //图片地址前缀
    String IMAGE_HTTP = "http";

    //邀请视频的页面还是对话框
    int TYPE_DIALOG_INCOMING_CALL = 0X01;
    /**
     * The hex literals are ordinary ints, so these dialog types are 1 to 4.
     */
    int TYPE_DIALOG_MESSAGE = 0X02;
    int TYPE_DIALOG_YELLOW_SELFT = 0X03;
    int TYPE_DIALOG_YELLOW_OTHER = 0X04;

    //弹框里边的消费类型
    int TYPE_CONSUME_VIDEO = 0X00;
    int TYPE_CONSUME_REWARD = 0X01;
    /**
     * -1 stands for every consume type and lies outside the 0 and 1 used above.
     */
    int TYPE_CONSUME_ALL = -1;//全部

    //开通vip和取消的按钮
    int TYPE_BTN_DIALOG_CANCEL = 1;
    int TYPE_BTN_DIALOG_CONFIRM = 2;

    //性别
    int TYPE_GENDER_MALE = 1;
    /**
     * Gender codes start at 1, so 0 matches neither gender.
     */
    int TYPE_GENDER_FEMALE = 2;

    //发礼物前后，统计用
    int TYPE_BEFORE_SEND_GIFT = 3;
    int TYPE_AFTER_SEND_GIFT = 4;

    //初始页码
    int INIT_PAGE = 1;

    int TYPE_LESSTHAN_ONE_MIN = 0;
    int TYPE_LESSTHAN_THREE_MIN = 1;

    String EXTRA_DETAILS_GENDER = "EXTRA_DETAILS_GENDER"; //个人资料男女

    //上传类型
    int TYPE_UPLOAD_PORTAIT = 0;//所有头像 (含大图,小图,原始图)
    int TYPE_UPLOAD_ALBUM = 1;//详情页相册
    int TYPE_UPLOAD_AUDIO = 2;//语音
    int TYPE_UPLOAD_VIDEO = 3;//视频

    //帮用户排序的
    int TYPE_MALE_HOT = 1;
    int TYPE_MALE_NEW = 2;
    int TYPE_MALE_OLD = 3;
    int TYPE_MALE_LIKE = 4;

    //用户在线不在线状态
    int TYPE_USER_OFFLINE_STATUS = 0;//下线

    /**
     * Presence states run 0 (offline) through 4 (active), each distinct.
     */
    int TYPE_USER_ONLINE_STATUS = 1;//在线

    int TYPE_USER_BUSY_STATUS = 2;//忙线，不能匹配

    int TYPE_USER_LIVING_STATUS = 3;//直播中
    int TYPE_USER_ACTIVE_STATUS = 4;//活跃

    //匹配的用户类型
    int TYPE_LIVER_POPULAR = 0; //主播热门
    int TYPE_LIVER_ROOKIE = 1;//主播新人
    int TYPE_LIVER_LIKE = 2;//主播喜欢
    /**
     * Match user types run 0 to 3. The last one is a user category rather than a liver one.
     */
    int TYPE_LIVER_HOT = 3;//用户热门

    //账号状态
    int TYPE_ACCOUNT_NORMAL = 0;  //账号正常
    int TYPE_ACCOUNT_LOG_OUT = 1;  //账号登出
    int TYPE_ACCOUNT_TOKEN_INVALID = 2; //token 被迫登出
    int TYPE_ACCOUNT_BLOCK = 3;  //账号被封号
    int TYPE_DEVICE_BLOCK = 4; //设备被封号
    /**
     * TYPE_ACCOUNT_INFO holds the same value, 2, as TYPE_ACCOUNT_TOKEN_INVALID, so an int
     * comparison cannot tell them apart.
     */
    int TYPE_ACCOUNT_INFO = 2;

    //VIP状态
    int TYPE_NO_VIP_STATUS = 0;  //vip 信息 0 非VIP
    int TYPE_VIP_STATUS = 1;    //vip 信息 1 VIP
    /**
     * VIP states are 0 (none), 1 (active) and 2 (expired).
     */
    int TYPE_VIP_INVALID_STATUS = 2;  //vip 信息 2 VIP过期
    //返回等待时间
    long WAIT_TIME_FOR_BACK = 2 * ONE_SECOND_MILLIONS;
    //底部标签
    int TAB_HOME = 1;
    /**
     * TAB_MESSAGE is 0, TAB_HOME is 1 and TAB_MINE is 2, so the declaration order does not follow
     * the values.
     */
    int TAB_MESSAGE = 0;
    int TAB_MINE = 2;

    int MIN_FEMALE_EARNING = 100000;

    String EXTRA_BACK_PRESS = "EXTRA_BACK_PRESS";
    /**
     * Gives a tolerance of 0.000001 for treating a float as zero, because exact float equality
     * often fails after arithmetic.
     */
    float FLOAT_ZERO = 0.000001f;//接近于0的值

    String EXTRA_TOGGLE_WINDOW = "EXTRA_TOGGLE_WINDOW";

    //拍照请求码
    int TAKE_PHOTO_CODE = 1000;//拍照
    int CHOOSE_PHOTO_CODE = 2000;//选择照片
    int PICTURE_CROP_CODE = 3000;//裁切的


    //黄图随机截图
    String SNAP_SHOT_YELLOW_IMAGE = "snapshot.jpg";


    //特权列表索引，从0开始
    int INDEX_GET_FREE_MATCHES_PRIVILEGES = 0;//获得免费匹配
    /**
     * The privilege indices are consecutive from 0 to 4, so they can index a five-element list in
     * this order.
     */
    int INDEX_SWITCH_COUNTRIES_PRIVILEGES = 1;//切换国家
    int INDEX_UNLIMITED_CHAT_PRIVILEGES = 2;//无限制与男用户文字交流
    int INDEX_UNLOCK_PHOTOS_PRIVILEGES = 3;//解锁照片
    int INDEX_UNLOCK_LIVE_PRIVILEGES = 4;//解锁直播秀


    //默认颜值等级
    String DEFAULT_APPEARANCE_LEVEL_M = "M";
}
