/*
 * Network-backed IMyPurseModel: the call obtains MineService from HttpClient and forwards the
 * parameter map unchanged, returning its Observable.
 */
package com.sy.mine.model.impl;

import com.sy.common.net.request.HttpClient;
import com.sy.mine.model.bean.TodayEarnBean;
import com.sy.mine.model.imodel.IMyPurseModel;
import com.sy.mine.net.MineService;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class MyPurseModel implements IMyPurseModel {

    @Override
    public Observable<RespResult<TodayEarnBean>> getTodayEarn(Map<String, String> params) {
        return HttpClient.getAPIService(MineService.class).getTodayEarn(params);
    }
}
