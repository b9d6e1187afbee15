/*
 * Implements IRankHistoryModel by forwarding the parameter map to
 * MainApiService.rankGiftEarningHistory and returning its Observable untouched.
 */
package com.sy.main.model.impl;

import com.sy.common.net.request.HttpClient;
import com.sy.main.model.bean.RankVo;
import com.sy.main.model.imodel.IRankHistoryModel;
import com.sy.main.net.MainApiService;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RankHistoryModel implements IRankHistoryModel {
    /**
     * The LinkedHashMap type must match the service declaration so that the key order of the
     * history groups reaches the caller intact.
     */
    @Override
    public Observable<RespResult<LinkedHashMap<String, List<RankVo>>>> rankGiftEarningHistory(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).rankGiftEarningHistory(paramMap);
    }
}
