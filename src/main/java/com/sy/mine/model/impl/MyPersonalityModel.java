/*
 * Network-backed IMyPersonalityModel: each method obtains MineService from HttpClient per call,
 * since the class keeps no fields, and forwards its parameter map to the same-named service
 * method.
 */
package com.sy.mine.model.impl;

import com.sy.common.mvp.model.bean.LabelBean;
import com.sy.common.net.request.HttpClient;
import com.sy.mine.model.imodel.IMyPersonalityModel;
import com.sy.mine.net.MineService;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MyPersonalityModel implements IMyPersonalityModel {
    /**
     * Returned Observables carry no added operators, so threading and error handling are left to
     * the caller.
     */
    @Override
    public Observable<RespResult<LabelBean>> addLabel(Map<String, String> params) {
        return HttpClient.getAPIService(MineService.class).addLabel(params);
    }

    @Override
    public Observable<RespResult<List<LabelBean>>> getLabelList(Map<String, String> params) {
        return HttpClient.getAPIService(MineService.class).getLabelList(params);
    }

    @Override
    public Observable<RespResult<LabelBean>> updateLabel(Map<String, String> params) {
        return HttpClient.getAPIService(MineService.class).updateLabel(params);
    }

    /**
     * Passes the map unchanged; the result stays an untyped RespResult.
     */
    @Override
    public Observable<RespResult> updateSelectLabel(Map<String, String> params) {
        return HttpClient.getAPIService(MineService.class).updateSelectLabel(params);
    }
}
