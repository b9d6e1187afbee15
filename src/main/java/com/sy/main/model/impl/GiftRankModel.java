/*
 * Implements IGiftRankModel by handing each parameter map to the matching MainApiService method
 * obtained from HttpClient.getAPIService.
 */
package com.sy.main.model.impl;

import com.sy.common.net.request.HttpClient;
import com.sy.main.model.bean.GiftRankData;
import com.sy.main.model.imodel.IGiftRankModel;
import com.sy.main.net.MainApiService;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class GiftRankModel implements IGiftRankModel {

    /**
     * Nothing here subscribes, switches threads or handles errors; the caller receives the
     * Observable as is and must do all three.
     */
    @Override
    public Observable<RespResult<GiftRankData>> rankGiftEarningToday(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).rankGiftEarningToday(paramMap);
    }

    @Override
    public Observable<RespResult<GiftRankData>> rankGiftEarningWeek(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).rankGiftEarningWeek(paramMap);
    }
}
