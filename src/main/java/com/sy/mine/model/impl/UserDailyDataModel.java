/*
 * Network-backed IUserDailyDataModel: the call obtains MineService from HttpClient per call and
 * forwards the parameter map unchanged, returning its Observable without added operators.
 */
package com.sy.mine.model.impl;

import com.sy.common.net.request.HttpClient;
import com.sy.mine.model.bean.UserDailyDataBean;
import com.sy.mine.model.imodel.IUserDailyDataModel;
import com.sy.mine.net.MineService;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class UserDailyDataModel implements IUserDailyDataModel {

    @Override
    public Observable<RespResult<List<UserDailyDataBean>>> getUserDailyDataList(Map<String, String> params) {
        return HttpClient.getAPIService(MineService.class).getUserDailyDataList(params);
    }
}
