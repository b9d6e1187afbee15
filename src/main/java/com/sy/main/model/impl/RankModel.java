/*
 * Implements IRankModel by forwarding each call, with its parameter map unchanged, to the
 * same-named MainApiService method fetched from HttpClient.getAPIService. It holds no state and
 * adds no threading or error handling, so callers subscribe to and manage the returned Observable
 * themselves.
 */
package com.sy.main.model.impl;

import com.sy.common.net.request.HttpClient;
import com.sy.main.model.bean.RankVo;
import com.sy.main.model.imodel.IRankModel;
import com.sy.main.net.MainApiService;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class RankModel implements IRankModel {
    /**
     * rankReceivedMine is the only method here that yields a single RankVo rather than a list.
     */
    @Override
    public Observable<RespResult<RankVo>> rankReceivedMine(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).rankReceivedMine(paramMap);
    }

    /**
     * The received and sent methods below differ only in endpoint, and all of them return
     * List<RankVo>.
     */
    @Override
    public Observable<RespResult<List<RankVo>>> rankReceivedMonth(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).rankReceivedMonth(paramMap);
    }

    @Override
    public Observable<RespResult<List<RankVo>>> rankReceivedToday(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).rankReceivedToday(paramMap);
    }

    @Override
    public Observable<RespResult<List<RankVo>>> rankReceivedWeek(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).rankReceivedWeek(paramMap);
    }

    @Override
    public Observable<RespResult<List<RankVo>>> rankSentMonth(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).rankSentMonth(paramMap);
    }

    @Override
    public Observable<RespResult<List<RankVo>>> rankSentToday(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).rankSentToday(paramMap);
    }

    /**
     * A new ranking period needs a matching method in MainApiService and in IRankModel before this
     * class can forward it.
     */
    @Override
    public Observable<RespResult<List<RankVo>>> rankSentWeek(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).rankSentWeek(paramMap);
    }
}
