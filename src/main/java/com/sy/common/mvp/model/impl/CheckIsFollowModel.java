/*
 * Forwards the follow-status request map to CommonService through HttpClient for
 * ICheckIsFollowModel.
 */
package com.sy.common.mvp.model.impl;

import com.sy.common.mvp.model.imodel.ICheckIsFollowModel;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class CheckIsFollowModel implements ICheckIsFollowModel {

    @Override
    public Observable<RespResult> followStatus(Map<String, String> request) {
        // The result is a raw RespResult, so the caller reads the status from it without a typed
        // payload.
        return HttpClient.getAPIService(CommonService.class).followStatus(request);
    }

}
