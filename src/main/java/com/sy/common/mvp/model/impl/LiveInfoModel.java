/*
 * Forwards the live-info request map to CommonService through HttpClient for ILiveInfoModel.
 */
package com.sy.common.mvp.model.impl;

import com.sy.common.mvp.model.imodel.ILiveInfoModel;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class LiveInfoModel implements ILiveInfoModel {

    @Override
    public Observable<RespResult<Long>> liveInfo(Map<String, String> request) {
        // The payload is a Long inside RespResult, returned without unwrapping.
        return HttpClient.getAPIService(CommonService.class).liveInfo(request);
    }

}
