/*
 * Buffers usage events as rows in a local database table and uploads them in batches. Each save
 * method fills a LogRoData with the event id, user, target, source page and current time,
 * optionally serializes extra fields to JSON with Gson, inserts the row and increments eventCount.
 * postStatisticsEvent reads every stored row and sends the rows as JSON with their MD5 digest and
 * a timestamp. On a successful reply it deletes exactly those rows; on failure they stay for the
 * next upload. Upload subscriptions are kept in a lazily created CompositeDisposable that destroy
 * disposes.
 */
package com.sy.common.statistics;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.sy.base.BaseParamManager;
import com.sy.common.db.bean.LogRoData;
import com.sy.common.db.greendao.LogRoDataDao;
import com.sy.common.db.helper.DbHelper;
import com.sy.common.mvp.model.bean.JsonBean;
import com.sy.common.mvp.model.bean.LogRo;
import com.sy.common.mvp.model.bean.LogRoDataExtra;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.common.net.request.HttpJsonObserver;
import com.sy.utils.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StatisticsManager {
    /**
     * Codes are grouped by use: these two name the call kind, the next six the way a call ended,
     * and the PAGE constants the source page. Values repeat between groups, so "1" or "2" only has
     * a meaning together with its group.
     */
    public static final String TYPE_VIDEO_MATCH = "1";//随机速配
    public static final String TYPE_VIDEO_ONE_TO_ONE = "2";//1v1视频通话
    public static final String TYPE_VIDEO_MALE_CANCEL = "1";//男士取消
    public static final String TYPE_VIDEO_FEMALE_DENY = "2";//女士拒绝
    public static final String TYPE_VIDEO_MALE_TIMEOUT = "3";//对方未接听(视频)
    public static final String TYPE_VIDEO_FEMALE_TIMEOUT = "4";//主播未接听(视频)
    public static final String TYPE_VIDEO_MALE_KILL = "5";//男士主动挂断
    public static final String TYPE_VIDEO_FEMALE_KILL = "6";//主播主动挂断
    public static final String PAGE_MAIN = "MAIN";//主页面
    public static final String PAGE_MINE = "MINE";
    public static final String PAGE_DISCOVER = "DISCOVER";//发现页面
    public static final String PAGE_MATCH = "MATCH";//随机速配页面
    public static final String PAGE_MY_LEVEL_MALE = "MY_LEVEL_MALE";//男士等级
    public static final String PAGE_INVITE_CALL = "INVITE_CALL";//回电列表
    public static final String PAGE_HOT_LIST = "POPULAR_HOT";//热门列表
    public static final String PAGE_ROOKIE_LIST = "POPULAR_NEWS";//新人列表
    public static final String PAGE_POPULAR_LIST = "POPULAR_LIST";//首页列表
    public static final String PAGE_PERSONAL_DETAIL = "PERSON_DETAIL";//广场主播个人信息页
    public static final String PAGE_LIKE_LIST = "LIKE_LIST";//壁纸点赞列表
    /**
     * These four digit values are extension values for entry into the live page rather than page
     * names, and their order is not numeric: chat pull-stream is 3, chat static image is 4.
     */
    public static final String PAGE_PERSONDETAIL_BOTTOM = "1";//广场主播个人信息页，用静态图片跳转直播页扩展字段为1.
    public static final String PAGE_PERSONDETAIL_PULLSTREAM = "2";//广场主播个人信息页，已经拉流进入直播页扩展字段为2.
    public static final String PAGE_CHAT_BOTTOM = "4";//私信页面，点击用静态图片跳转直播页扩展字段为4.
    public static final String PAGE_CHAT_PULLSTREAM = "3";//私信页面，点击用拉流进入直播页扩展字段为3.
    public static final String PAGE_CHAT = "CHAT";//私信页面，用于没有主播信息数据时。
    public static final String PAGE_CHAT_ROOM = "CHATROOM";//私聊页面
    public static final String PAGE_MY_BALANCE = "MY_BALANCE";//我的余额
    public static final String PAGE_CHAT_MESSAGE = "5";//聊天状态 消息
    /**
     * Holds the subscriptions of uploads in flight; null until the first upload and again after
     * destroy.
     */
    public CompositeDisposable disposables;
    public LogRoDataDao logDao;
    public Gson gson;
    /**
     * Count of rows saved by this instance since the last successful upload. It lives only in
     * memory, so after a restart it starts at 0 while old rows stay in the table, which is why the
     * upload log prints both numbers.
     */
    public int eventCount = 0;
    public static StatisticsManager getInstance() {
        return InstanceHolder.instance;
    }
    public static long startLiveTime;

    private static class InstanceHolder {
        public static StatisticsManager instance = new StatisticsManager();
    }

    public StatisticsManager() {
        if (logDao == null) {
            // The DAO comes from DbHelper's session, so the database must be set up before the
            // first getInstance call creates this instance.
            logDao = DbHelper.getDaoSession().getLogRoDataDao();
        }
        if (gson == null) {
            gson = new Gson();
        }
    }

    public void destroy() {
        if (disposables != null) {
            disposables.dispose();
        }
        // Clearing the field matters: a disposed CompositeDisposable disposes anything added
        // later, so the next upload needs addDisposable to build a fresh one.
        disposables = null;
    }

    /**
     * Reports whether an upload succeeded; it is not called at all when there is nothing to
     * upload.
     */
    public interface postResultCallback {
        void onPostResult(boolean isSuccess);
    }

    public void postStatisticsEvent(postResultCallback callback) {
        // The query and JSON work run on the calling thread; only the subscription to the network
        // call is moved to a new thread.
        List<LogRoData> list = logDao.queryBuilder().list();
        // Empty table: returns at once and the callback is never invoked.
        if (list == null || list.size() == 0) {
            return;
        }
        KLog.e("上传埋点事件:序号总数" + eventCount + "--数据库列表总数" + list.size());
        // The whole list is serialized once, and the same list object is deleted on success, so
        // rows inserted while the request runs are kept for the next upload.
        String eventList = gson.toJson(list);

        // The body carries the JSON text, its MD5 hex digest from EncryptUtils, and the send time
        // in milliseconds; results are handled on the main thread.
        HttpClient.getAPIService(CommonService.class)
                .logCollect(BaseParamManager.baseParams(null), new LogRo(eventList, EncryptUtils.encryptMD5ToString(eventList), System.currentTimeMillis()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpJsonObserver<String>() {
                    @Override
                    protected void onHandleSuccess(JsonBean<String> baseBean) {
                        // Success removes the uploaded rows and resets the counter, and the callback,
                        // if any, then runs on the main thread.
                        logDao.deleteInTx(list);
                        eventCount = 0;
                        if (callback != null) {
                            callback.onPostResult(true);
                        }
                    }

                    @Override
                    protected void handleFailure(String errCode, String message) {
                        // Nothing is deleted on failure, so the same rows, plus any new ones, are
                        // sent again on the next call.
                        if (callback != null) {
                            callback.onPostResult(false);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registering the subscription lets destroy cancel an upload still in
                        // progress.
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * 保存没有额外参数的事件
     */
    public void saveCommonEvent(EventIdEnum eventIdEnum, String userId, String targetId, String pageId) {
        LogRoData data = new LogRoData();
        // Every save method writes the same category and core columns, with trigger time as epoch
        // milliseconds in decimal text; this one leaves event_data unset.
        data.setLogCategory("tbl_log_event");
        data.setTrigger_time(String.valueOf(System.currentTimeMillis()));
        data.setEvent_id(eventIdEnum.getEventId());
        data.setUser_id(userId);
        data.setTarget_user_id(targetId);
        data.setPage_from(pageId);
        logDao.insert(data);
        // The counter is bumped after the insert, so a throwing insert leaves it unchanged.
        eventCount++;
        KLog.e("保存普通事件:" + eventIdEnum.getEventId() + eventIdEnum.getEventDes() + ",page:" + pageId);
    }

    /**
     * 保存时间事件
     */
    public void saveExtraTimeEvent(EventIdEnum eventIdEnum, String userId, String targetId, String pageId, String longTime) {
        LogRoData data = new LogRoData();
        data.setLogCategory("tbl_log_event");
        data.setTrigger_time(String.valueOf(System.currentTimeMillis()));
        data.setEvent_id(eventIdEnum.getEventId());
        data.setUser_id(userId);
        data.setTarget_user_id(targetId);
        data.setPage_from(pageId);
        LogRoDataExtra extra = new LogRoDataExtra();
        extra.setLaunchTime(longTime);
        // Only the launch time is set on the extra object before Gson turns it into the JSON
        // stored in event_data.
        data.setEvent_data(gson.toJson(extra));
        logDao.insert(data);
        eventCount++;
        KLog.e("保存额外时间事件:" + eventIdEnum.getEventId() + eventIdEnum.getEventDes() + ",launchTime:" + longTime);
    }

    /**
     * 保存免费速配次数事件
     */
    public void saveExtraTimesEvent(EventIdEnum eventIdEnum, String userId, String targetId, String pageId, int freeMatchTimes) {
        LogRoData data = new LogRoData();
        data.setLogCategory("tbl_log_event");
        data.setTrigger_time(String.valueOf(System.currentTimeMillis()));
        data.setEvent_id(eventIdEnum.getEventId());
        data.setUser_id(userId);
        data.setTarget_user_id(targetId);
        data.setPage_from(pageId);
        LogRoDataExtra extra = new LogRoDataExtra();
        // For example, freeMatchTimes 3 is stored as the JSON form of an extra object whose free
        // match count is 3.
        extra.setFreeMatchTimes(freeMatchTimes);
        data.setEvent_data(gson.toJson(extra));
        logDao.insert(data);
        eventCount++;
        KLog.e("保存额外次数事件:" + eventIdEnum.getEventId() + eventIdEnum.getEventDes() + ",freeMatchTimes:" + freeMatchTimes);
    }

    /**
     * 保存类型事件
     */
    public void saveExtraTypeEvent(EventIdEnum eventIdEnum, String userId, String targetId, String pageId, String type) {
        LogRoData data = new LogRoData();
        data.setLogCategory("tbl_log_event");
        data.setTrigger_time(String.valueOf(System.currentTimeMillis()));
        data.setEvent_id(eventIdEnum.getEventId());
        data.setUser_id(userId);
        data.setTarget_user_id(targetId);
        data.setPage_from(pageId);
        LogRoDataExtra extra = new LogRoDataExtra();
        extra.setType(type);
        data.setEvent_data(gson.toJson(extra));
        logDao.insert(data);
        eventCount++;
        KLog.e("保存额外类型事件:" + eventIdEnum.getEventId() + eventIdEnum.getEventDes() + ",type:" + type);
    }

    /**
     * 保存通用事件，带类型和时间参数
     */
    public void saveGeneralEvent(EventIdEnum eventIdEnum,
                                 String userId,
                                 String targetId,
                                 String pageId,
                                 String type,
                                 String longTime) {
        LogRoData data = new LogRoData();
        data.setLogCategory("tbl_log_event");
        data.setTrigger_time(String.valueOf(System.currentTimeMillis()));
        data.setEvent_id(eventIdEnum.getEventId());
        data.setUser_id(userId);
        data.setTarget_user_id(targetId);
        data.setPage_from(pageId);
        LogRoDataExtra extra = new LogRoDataExtra();
        extra.setType(type);
        // Type and launch time are set on one extra object, so event_data carries both together,
        // combining what saveExtraTypeEvent and saveExtraTimeEvent store separately.
        extra.setLaunchTime(longTime);
        data.setEvent_data(gson.toJson(extra));
        logDao.insert(data);
        eventCount++;
        KLog.e("保存事件:" + eventIdEnum.getEventId() + eventIdEnum.getEventDes());
    }

    /**
     * 保存送礼事件
     */
    public void saveSendGiftEvent(EventIdEnum eventIdEnum,
                                  String userId, String targetId, String pageId, int giftType, int giftCount) {
        LogRoData data = new LogRoData();
        data.setLogCategory("tbl_log_event");
        data.setTrigger_time(String.valueOf(System.currentTimeMillis()));
        data.setEvent_id(eventIdEnum.getEventId());
        data.setUser_id(userId);
        data.setTarget_user_id(targetId);
        data.setPage_from(pageId);
        LogRoDataExtra extra = new LogRoDataExtra();
        // The gift type parameter is stored as the extra's gift id, and the count as its gift
        // number.
        extra.setGiftId(giftType);
        extra.setGiftNum(giftCount);
        data.setEvent_data(gson.toJson(extra));
        logDao.insert(data);
        eventCount++;
        KLog.e("保存事件:" + eventIdEnum.getEventId() + eventIdEnum.getEventDes());
    }

    private void addDisposable(Disposable disposable) {
        // Created on demand, including after destroy has cleared the field.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

}
