/*
 * Network-backed IMineModel: the call obtains MineService from HttpClient and forwards the
 * parameter map unchanged, returning its Observable.
 */
package com.sy.mine.model.impl;

import com.sy.common.net.request.HttpClient;
import com.sy.mine.model.bean.FollowInfoBean;
import com.sy.mine.model.imodel.IMineModel;
import com.sy.mine.net.MineService;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class MineModel implements IMineModel {

    @Override
    public Observable<RespResult<FollowInfoBean>> getFollowInfo(Map<String, String> params) {
        return HttpClient.getAPIService(MineService.class).getFollowInfo(params);
    }
}
