/*
 * Network-backed IConsumeDetailModel: the call obtains MineService from HttpClient and forwards
 * the parameter map unchanged, returning its Observable without added operators.
 */
package com.sy.mine.model.impl;

import com.sy.common.net.request.HttpClient;
import com.sy.mine.model.bean.UserConsumeList;
import com.sy.mine.model.imodel.IConsumeDetailModel;
import com.sy.mine.net.MineService;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class ConsumeDetailModel implements IConsumeDetailModel {

    @Override
    public Observable<RespResult<UserConsumeList>> getUserConsumeList(Map<String, String> params) {
        return HttpClient.getAPIService(MineService.class).getUserConsumeList(params);
    }
}
