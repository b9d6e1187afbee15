/*
 * Network-backed IUserLevelModel: the call obtains MineService from HttpClient and forwards the
 * parameter map unchanged, returning its Observable without added operators.
 */
package com.sy.mine.model.impl;

import com.sy.common.mvp.model.bean.UserLevelBean;
import com.sy.common.net.request.HttpClient;
import com.sy.mine.model.imodel.IUserLevelModel;
import com.sy.mine.net.MineService;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class UserLevelModel implements IUserLevelModel {
    @Override
    public Observable<RespResult<UserLevelBean>> getUserLevelBean(Map<String, String> params) {
        return HttpClient.getAPIService(MineService.class).getUserLevelBean(params);
    }
}
