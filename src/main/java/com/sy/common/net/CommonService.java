/*
 * Declares the app's HTTP endpoints as Retrofit methods, each returning an RxJava Observable that
 * performs the request once it is subscribed. Most calls take their query from maps built by
 * CommonParam or baseParams, and they wrap the reply in RespResult, either typed by payload or
 * left raw where no payload type is declared. A few also send a body, either a RequestBody built
 * by the caller or an object such as WithdrawRo or LogRo that Retrofit's converter serializes.
 */
package com.sy.common.net;

import com.sy.common.account.UserInfo;
import com.sy.common.mvp.model.bean.AppVersionBean;
import com.sy.common.mvp.model.bean.BlackBeanList;
import com.sy.common.mvp.model.bean.CodaOrderResult;
import com.sy.common.mvp.model.bean.CodaTxnIdInfo;
import com.sy.common.mvp.model.bean.ConfigBean;
import com.sy.common.mvp.model.bean.DetectVo;
import com.sy.common.mvp.model.bean.DiamondPriceBean;
import com.sy.common.mvp.model.bean.GiftBean;
import com.sy.common.mvp.model.bean.IMServerBean;
import com.sy.common.mvp.model.bean.LogRo;
import com.sy.common.mvp.model.bean.PayChannelSwitchBean;
import com.sy.common.mvp.model.bean.UserAccountBean;
import com.sy.common.mvp.model.bean.UserCharge;
import com.sy.common.mvp.model.bean.UserMessageBean;
import com.sy.common.mvp.model.bean.UserMessageIdList;
import com.sy.common.mvp.model.bean.VideoLabelBean;
import com.sy.common.mvp.model.bean.WithdrawRo;
import com.sy.common.translate.model.TranslationResult;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CommonService {

    /**
     * 上传图片
     */
    @Multipart
    @POST("system/upload")
    Observable<RespResult<String>> upload(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);

    /**
     * 上传图片的检测参数
     */
    @GET("system/detect/check")
    Observable<RespResult<DetectVo>> detectCheckImage(@QueryMap Map<String, String> params);

    /**
     * Uses the same query-map style and DetectVo result as detectCheckImage, but on the
     * system/detect path.
     */
    @GET("system/detect")
    Observable<RespResult<DetectVo>> detectImage(@QueryMap Map<String, String> params);

    /**
     * 检测人脸
     */
    @GET("system/detect/face")
    Observable<RespResult<Integer>> detectFace(@QueryMap Map<String, String> params);

    /**
     * 判断是否有新版本
     */
    @GET("system/version")
    Observable<RespResult<AppVersionBean>> checkUpgrade(@QueryMap Map<String, String> params);

    @GET("system/gifts")
    Observable<RespResult<List<GiftBean>>> gifts(@QueryMap Map<String, String> params);

    /**
     * Called by ZegoChatPresenter.userInfo with just baseParams(null), unlike index/info, which
     * takes a targetId.
     */
    @GET("mine/info")
    Observable<RespResult<UserInfo>> userInfo(@QueryMap Map<String, String> params);

    @GET("mine/account")
    Observable<RespResult<UserAccountBean>> getUserAccountBean(@QueryMap Map<String, String> params);

    /**
     * Returns a list of ConfigBean entries; VideoChatStatePresenter fetches it and passes the
     * result to StopDetectParamSubscriber.
     */
    @GET("system/configs")
    Observable<RespResult<List<ConfigBean>>> getSystemParam(@QueryMap Map<String, String> params);

    /**
     * 通过targetId 查询目标用户信息
     */
    @GET("index/info")
    Observable<RespResult<UserInfo>> getUserInfoByTargetId(@QueryMap Map<String, String> params);

    //查询主播相关信息
    @GET("index/getHostByCall")
    Observable<RespResult<UserInfo>> getHostByCall(@QueryMap Map<String, String> params);

    /**
     * Raw RespResult: no payload type is declared, so callers get an untyped payload.
     */
    @GET("index/call/cancel")
    Observable<RespResult> cancelInviteCall(@QueryMap Map<String, String> params);

    /**
     * The duration payload is a Long; the query comes from CommonParam.videoCallDuration with
     * userId and liveId.
     */
    @GET("index/getDuration")
    Observable<RespResult<Long>> videoCallDuration(@QueryMap Map<String, String> params);

    /**
     * Shares the index/info path with getUserInfoByTargetId but declares the payload as GiftBean.
     */
    @GET("index/info")
    Observable<RespResult<GiftBean>> getFreeSendGift(@QueryMap Map<String, String> params);

    @GET("mine/messages")
    Observable<RespResult<List<UserMessageBean>>> systemMessages(@QueryMap Map<String, String> params);

    @GET("system/charges")
    Observable<RespResult<List<DiamondPriceBean>>> getSystemCharges(@QueryMap Map<String, String> params);

    /**
     * A POST whose parameters all travel in the query string, as CommonParam.getPayCharge builds
     * them; the reply carries a UserCharge.
     */
    @POST("pay/charge")
    Observable<RespResult<UserCharge>> getPayCharge(@QueryMap Map<String, String> params);

    /**
     * Takes the map from CommonParam.googlePayValid.
     */
    @GET("pay/google/valid")
    Observable<RespResult> googlePayVaild(@QueryMap Map<String, String> params);

    /**
     * 保存用户信息
     */
    @POST("mine/save")
    Observable<RespResult> editUserInfo(@Body RequestBody body, @QueryMap Map<String, String> params);

    @GET("system/sensitive/list")
    Observable<RespResult<List<String>>> sensitiveWordsList(@QueryMap Map<String, String> params);

    /**
     * 加入黑名单
     */
    @POST("mine/block/add")
    Observable<RespResult> blockAdd(@QueryMap Map<String, String> params);

    /**
     * 从黑名单删除
     */
    @POST("mine/block/remove")
    Observable<RespResult> blockRemove(@QueryMap Map<String, String> params);

    /**
     * 获取黑名单列表
     */
    @GET("mine/block/list")
    Observable<RespResult<BlackBeanList>> getBlockList(@QueryMap Map<String, String> params);

    /**
     * 判断是否在黑名单
     */
    @POST("mine/block/exist")
    Observable<RespResult> blockExist(@QueryMap Map<String, String> params);

    @GET("mine/user/list")
    Observable<RespResult<UserMessageIdList>> userIdList(@QueryMap Map<String, String> params);

    /**
     * The query holds the gender from CommonParam.onlyGender, as sent by VideoCallEndPresenter.
     */
    @GET("video/labels")
    Observable<RespResult<List<VideoLabelBean>>> getVideoLabels(@QueryMap Map<String, String> params);

    /**
     * 提现接口
     */
    @POST("pay/withdraw")
    Observable<RespResult> withdraw(@QueryMap Map<String, String> params, @Body WithdrawRo body);

    /**
     * 用户关注
     */
    @POST("index/follow")
    Observable<RespResult> follow(@QueryMap Map<String, String> params);

    /**
     * 取消关注
     */
    @POST("index/unfollow")
    Observable<RespResult> unfollow(@QueryMap Map<String, String> params);

    /**
     * 查看关注状态
     */
    @GET("mine/follow/status")
    Observable<RespResult> followStatus(@QueryMap Map<String, String> params);

    /**
     * Takes the JSON body built in VideoCallEndPresenter.videoComment, with baseParams as the
     * query.
     */
    @POST("video/comment")
    Observable<RespResult> videoComment(@Body RequestBody body, @QueryMap Map<String, String> params);

    @GET("index/live/start")
    Observable<RespResult<Long>> startLive(@QueryMap Map<String, String> params);

    @GET("index/live/end")
    Observable<RespResult> endLive(@QueryMap Map<String, String> params);

    @GET("index/live/info")
    Observable<RespResult<Long>> liveInfo(@QueryMap Map<String, String> params);

    /**
     * VideoChatStatePresenter queries it with CommonParam.onlyRoomId; the result is a raw
     * RespResult.
     */
    @GET("system/video/status")
    Observable<RespResult> videoStatusCheck(@QueryMap Map<String, String> params);


    /**
     * Has the same body-plus-query shape as editUserInfo, but the payload is a Boolean.
     */
    @POST("mine/report")
    Observable<RespResult<Boolean>> mineReport(@Body RequestBody body, @QueryMap Map<String, String> params);

    @POST("lr/channel")
    Observable<RespResult<Boolean>> updateChannel(@QueryMap Map<String, String> params);

    /**
     * 激活用户活跃度
     */
    @POST("log/load")
    Observable<RespResult> activeApp(@QueryMap Map<String, String> params);

    @GET("mine/avatar/info")
    Observable<RespResult<Boolean>> avatarInfo(@QueryMap Map<String, String> params);


    @GET("mine/greeting/check")
    Observable<RespResult<Boolean>> checkGreetingInWeek(@QueryMap Map<String, String> params);

    /**
     * 收集图片检测时的数据集
     */
    @POST("log/collect")
    Observable<RespResult> logCollect(@QueryMap Map<String, String> params, @Body LogRo ro);

    @POST("translate")
    Observable<List<TranslationResult>> translate(@Query("api-version") String version, @Query("to")String to, @Body RequestBody body);

    @GET("system/im/servers")
    Observable<RespResult<List<IMServerBean>>> imServers(@QueryMap Map<String, String> params);


    //coda 支付相关接口

    /**
     * 获取coda 支付通道
     */
    @GET("system/coda/channel/switch")
    Observable<RespResult<PayChannelSwitchBean>> codaChannelSwitch(@QueryMap Map<String, String> params);


    /**
     * Returns the same DiamondPriceBean list as getSystemCharges, on the system/coda path.
     */
    @GET("system/coda/charges")
    Observable<RespResult<List<DiamondPriceBean>>> getSystemCodaCharges(@QueryMap Map<String, String> params);

    /**
     * The coda counterpart of getPayCharge; it also returns a UserCharge and puts all parameters
     * in the query.
     */
    @POST("pay/coda/charge")
    Observable<RespResult<UserCharge>> getCodaPayCharge(@QueryMap Map<String, String> params);

    /**
     * Returns a CodaTxnIdInfo; like the other coda POSTs, it sends no body.
     */
    @POST("pay/coda/init")
    Observable<RespResult<CodaTxnIdInfo>> getCodaTxnId(@QueryMap Map<String, String> params);

    /**
     * A query-only POST that returns a CodaOrderResult.
     */
    @POST("pay/coda/inquiry")
    Observable<RespResult<CodaOrderResult>> codaPaymentInquiry(@QueryMap Map<String, String> params);

}
