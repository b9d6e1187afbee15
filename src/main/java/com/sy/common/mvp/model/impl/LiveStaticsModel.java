/*
 * Implements ILiveStaticsModel with start and end calls that pass their request maps to
 * CommonService via HttpClient.
 */
package com.sy.common.mvp.model.impl;

import com.sy.common.mvp.model.imodel.ILiveStaticsModel;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class LiveStaticsModel implements ILiveStaticsModel {

    @Override
    public Observable<RespResult> endLive(Map<String, String> request) {
        // Ending returns an untyped RespResult, while startLive below yields a Long payload.
        return HttpClient.getAPIService(CommonService.class).endLive(request);
    }

    @Override
    public Observable<RespResult<Long>> startLive(Map<String, String> request) {
        return HttpClient.getAPIService(CommonService.class).startLive(request);
    }

}
