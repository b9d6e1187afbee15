/*
 * Implements IFollowStatusModel with follow and unfollow calls, each passing its request map to
 * CommonService via HttpClient.
 */
package com.sy.common.mvp.model.impl;

import com.sy.common.mvp.model.imodel.IFollowStatusModel;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class FollowStatusModel implements IFollowStatusModel {

    @Override
    public Observable<RespResult> follow(Map<String, String> request) {
        // Both methods return untyped RespResult Observables unchanged; subscribing and threading
        // are up to the caller.
        return HttpClient.getAPIService(CommonService.class).follow(request);
    }

    @Override
    public Observable<RespResult> unfollow(Map<String, String> request) {
        return HttpClient.getAPIService(CommonService.class).unfollow(request);
    }

}
