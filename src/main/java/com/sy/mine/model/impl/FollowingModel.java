/*
 * Network-backed IFollowingModel: the call obtains MineService from HttpClient and forwards the
 * parameter map unchanged, returning its Observable as is.
 */
package com.sy.mine.model.impl;

import com.sy.common.net.request.HttpClient;
import com.sy.mine.model.bean.FollowBeanList;
import com.sy.mine.model.imodel.IFollowingModel;
import com.sy.mine.net.MineService;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class FollowingModel implements IFollowingModel {

    @Override
    public Observable<RespResult<FollowBeanList>> getFollowingList(Map<String, String> params) {
        return HttpClient.getAPIService(MineService.class).getFollowingList(params);
    }
}
