/*
 * Declares the GET endpoints for the home lists, banners, nations, personal details, live check
 * count, mass messaging and rankings as a Retrofit interface. Each path is resolved against the
 * Retrofit base URL, and every entry of the passed map is sent as a query parameter. Each call
 * returns an RxJava Observable that sends the request when it is subscribed. The payload inside
 * RespResult differs per endpoint: a count, a page of users, a single record, a list, or a map of
 * lists.
 */
package com.sy.main.net;

import com.sy.main.model.bean.BannerInfo;
import com.sy.main.model.bean.GiftRankData;
import com.sy.main.model.bean.IndexUserInfo;
import com.sy.main.model.bean.PersonalDetailsInfo;
import com.sy.main.model.bean.RankVo;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MainApiService {


    /**
     * The payload is a single Integer rather than a list.
     */
    @GET("index/live/check/times")
    Observable<RespResult<Integer>> indexLiveCheckTimes(@QueryMap Map<String, String> params);


    @GET("index/online")
    Observable<RespResult<IndexUserInfo>> indexOnline(@QueryMap Map<String, String> params);


    /**
     * Every paged home list shares the IndexUserInfo payload, so one response type carries each of
     * them.
     */
    @GET("index/discover")
    Observable<RespResult<IndexUserInfo>> indexDiscover(@QueryMap Map<String, String> params);


    @GET("mine/slideshow/list")
    Observable<RespResult<List<BannerInfo>>> bannerList(@QueryMap Map<String, String> params);


    @GET("index/nations")
    Observable<RespResult<List<String>>> nationList(@QueryMap Map<String, String> params);


    @GET("index/popular")
    Observable<RespResult<IndexUserInfo>> indexPopular(@QueryMap Map<String, String> params);


    @GET("index/rookie")
    Observable<RespResult<IndexUserInfo>> indexRookie(@QueryMap Map<String, String> params);


    @GET("index/hot")
    Observable<RespResult<IndexUserInfo>> indexHot(@QueryMap Map<String, String> params);


    @GET("index/like")
    Observable<RespResult<IndexUserInfo>> indexLike(@QueryMap Map<String, String> params);


    /**
     * The path is index/home, but the payload is PersonalDetailsInfo, one profile rather than a
     * page of users.
     */
    @GET("index/home")
    Observable<RespResult<PersonalDetailsInfo>> indexPersonalDetails(@QueryMap Map<String, String> params);


    /**
     * These four method names differ from their paths: indexHotMale uses index/firstCharge,
     * indexNewMale uses index/newUser, indexOldMale uses index/getOnline and indexFollowedMale
     * uses index/getFocusMales.
     */
    @GET("index/firstCharge")
    Observable<RespResult<IndexUserInfo>> indexHotMale(@QueryMap Map<String, String> params);


    @GET("index/newUser")
    Observable<RespResult<IndexUserInfo>> indexNewMale(@QueryMap Map<String, String> params);


    @GET("index/getOnline")
    Observable<RespResult<IndexUserInfo>> indexOldMale(@QueryMap Map<String, String> params);


    @GET("index/getFocusMales")
    Observable<RespResult<IndexUserInfo>> indexFollowedMale(@QueryMap Map<String, String> params);


    /**
     * The result is a list of Long values, not user records.
     */
    @GET("index/onlineMassMessage")
    Observable<RespResult<List<Long>>> massMessage(@QueryMap Map<String, String> params);

    @GET("rank/received/today")
    Observable<RespResult<List<RankVo>>> rankReceivedToday(@QueryMap Map<String, String> params);

    @GET("rank/received/week")
    Observable<RespResult<List<RankVo>>> rankReceivedWeek(@QueryMap Map<String, String> params);

    @GET("rank/received/month")
    Observable<RespResult<List<RankVo>>> rankReceivedMonth(@QueryMap Map<String, String> params);

    /**
     * Unlike the other rank calls, this one returns a single RankVo.
     */
    @GET("rank/received/mine")
    Observable<RespResult<RankVo>> rankReceivedMine(@QueryMap Map<String, String> params);

    @GET("rank/sent/today")
    Observable<RespResult<List<RankVo>>> rankSentToday(@QueryMap Map<String, String> params);

    @GET("rank/sent/week")
    Observable<RespResult<List<RankVo>>> rankSentWeek(@QueryMap Map<String, String> params);

    @GET("rank/sent/month")
    Observable<RespResult<List<RankVo>>> rankSentMonth(@QueryMap Map<String, String> params);

    /**
     * A LinkedHashMap keeps the keys in insertion order, each key holding its own RankVo list.
     */
    @GET("rank/gift/earning/history")
    Observable<RespResult<LinkedHashMap<String, List<RankVo>>>> rankGiftEarningHistory(@QueryMap Map<String, String> params);

    /**
     * Today's and this week's earnings come back as a GiftRankData object, not as a bare RankVo
     * list.
     */
    @GET("rank/gift/earning/today")
    Observable<RespResult<GiftRankData>> rankGiftEarningToday(@QueryMap Map<String, String> params);

    @GET("rank/gift/earning/week")
    Observable<RespResult<GiftRankData>> rankGiftEarningWeek(@QueryMap Map<String, String> params);

}
