/*
 * Declares the Retrofit endpoints behind the mine screens: each method maps one relative path,
 * using GET for lookups and POST for changes. Each returns an RxJava Observable that runs the call
 * when subscribed and emits the parsed RespResult. Presenters obtain the parameter map from
 * MineParam or BaseParamManager.baseParams. @QueryMap puts every entry into the URL query string,
 * including on POST routes, so those requests carry their fields in the URL. Only updateCover and
 * updateGreeting also send a @Body, which the caller builds as an okhttp RequestBody.
 */
package com.sy.mine.net;

import com.sy.common.mvp.model.bean.LabelBean;
import com.sy.common.mvp.model.bean.UserGreetingBean;
import com.sy.common.mvp.model.bean.UserLevelBean;
import com.sy.mine.model.bean.FollowBeanList;
import com.sy.mine.model.bean.FollowInfoBean;
import com.sy.mine.model.bean.TodayEarnBean;
import com.sy.mine.model.bean.UserChargeList;
import com.sy.mine.model.bean.UserConsumeList;
import com.sy.mine.model.bean.UserCoverAuditBean;
import com.sy.mine.model.bean.UserDailyDataBean;
import com.sy.mine.model.bean.UserGalleryBean;
import com.sy.mine.model.bean.UserWithdrawList;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MineService {


    /**
     * 获取个人主页的关注数
     */
    @GET("mine/follow/info")
    Observable<RespResult<FollowInfoBean>> getFollowInfo(@QueryMap Map<String, String> paramMap);

    /**
     * 关注列表
     */
    @GET("mine/follow/following")
    Observable<RespResult<FollowBeanList>> getFollowingList(@QueryMap Map<String, String> paramMap);

    /**
     * 粉丝列表
     */
    @GET("mine/follow/followers")
    Observable<RespResult<FollowBeanList>> getFollowers(@QueryMap Map<String, String> paramMap);

    /**
     * 获取充值详情列表
     */
    @GET("mine/detail/charge")
    Observable<RespResult<UserChargeList>> getUserChargeList(@QueryMap Map<String, String> paramMap);

    /**
     * 获取消费详情列表
     */
    @GET("mine/detail/consume")
    Observable<RespResult<UserConsumeList>> getUserConsumeList(@QueryMap Map<String, String> paramMap);

    /**
     * 修改互动聊天价格
     */
    @POST("mine/changeChatPrice")
    Observable<RespResult> changeChatPrice(@QueryMap Map<String, String> paramMap);

    /**
     * 上传相册
     */
    @POST("mine/gallery/add")
    Observable<RespResult<UserGalleryBean>> addUserGallery(@QueryMap Map<String, String> paramMap);

    /**
     * 查询相册列表
     */
    @GET("mine/gallery/list")
    Observable<RespResult<List<UserGalleryBean>>> getUserGalleryList(@QueryMap Map<String, String> paramMap);


    /**
     * 添加个人风采
     */
    @POST("mine/label/add")
    Observable<RespResult<LabelBean>> addLabel(@QueryMap Map<String, String> paramMap);

    /**
     * 修改个人风采
     */
    @POST("mine/label/custom/update")
    Observable<RespResult<LabelBean>> updateLabel(@QueryMap Map<String, String> paramMap);


    /**
     * 更新选中的标签
     */
    @POST("mine/label/update")
    Observable<RespResult> updateSelectLabel(@QueryMap Map<String, String> paramMap);

    /**
     * 删除相册
     */
    @POST("mine/gallery/del")
    Observable<RespResult> delUserGallery(@QueryMap Map<String, String> paramMap);

    /**
     * 查询收入明细列表
     */
    @GET("mine/detail/income")
    Observable<RespResult<UserConsumeList>> getEarnDetailList(@QueryMap Map<String, String> paramMap);

    /**
     * 获取提现列表
     */
    @GET("mine/detail/withdraw")
    Observable<RespResult<UserWithdrawList>> getUserWithdrawList(@QueryMap Map<String, String> paramMap,
                                                                 @Query("page") int page,
                                                                 @Query("size") int size,
                                                                 @Query("date") String date);
    /**
     * 获取用户等级详情数据
     */
    @GET("rank/lvl/info")
    Observable<RespResult<UserLevelBean>> getUserLevelBean(@QueryMap Map<String, String> paramMap);


    /**
     * 获取用户每日数据列表
     */
    @GET("mine/report/daily")
    Observable<RespResult<List<UserDailyDataBean>>> getUserDailyDataList(@QueryMap Map<String, String> paramMap);



    /**
     * 查询我的标签列表
     */
    @GET("mine/label/list")
    Observable<RespResult<List<LabelBean>>> getLabelList(@QueryMap Map<String, String> paramMap);

    /**
     * 查询封面审核状态
     */
    @GET("mine/cover/status/latest")
    Observable<RespResult<UserCoverAuditBean>> getCoverStatus(@QueryMap Map<String, String> paramMap);
    /**
     * 查询今日收益
     */
    @GET("mine/earnings/today")
    Observable<RespResult<TodayEarnBean>> getTodayEarn(@QueryMap Map<String, String> paramMap);

    /**
     * 修改封面
     */
    @POST("mine/cover")
    Observable<RespResult> updateCover(@Body RequestBody body, @QueryMap Map<String, String> paramMap);

    /**
     * 更新招呼语
     */
    @POST("mine/greeting/update")
    Observable<RespResult> updateGreeting(@Body RequestBody body, @QueryMap Map<String, String> paramMap);

    /**
     * 删除招呼语
     */
    @POST("mine/greeting/delete")
    Observable<RespResult> delGreetingPic(@QueryMap Map<String, String> paramMap);


    /**
     * 查询招呼语列表
     */
    @GET("mine/greeting/get")
    Observable<RespResult<List<UserGreetingBean>>> getUserGreetingBeanList(@QueryMap Map<String, String> paramMap);
}
