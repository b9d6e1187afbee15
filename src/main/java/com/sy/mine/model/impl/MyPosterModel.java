/*
 * Network-backed IMyPosterModel: both methods obtain MineService from HttpClient per call and
 * forward their arguments unchanged to the same-named service methods.
 */
package com.sy.mine.model.impl;

import com.sy.common.net.request.HttpClient;
import com.sy.mine.model.bean.UserCoverAuditBean;
import com.sy.mine.model.imodel.IMyPosterModel;
import com.sy.mine.net.MineService;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class MyPosterModel implements IMyPosterModel {
    @Override
    public Observable<RespResult<UserCoverAuditBean>> getCoverStatus(Map<String, String> params) {
        return HttpClient.getAPIService(MineService.class).getCoverStatus(params);
    }

    /**
     * Body and params keep their order when handed to the service.
     */
    @Override
    public Observable<RespResult> updateCover(RequestBody body, Map<String, String> params) {
        return HttpClient.getAPIService(MineService.class).updateCover(body, params);
    }
}
