/*
 * Network-backed IModifyChatPriceModel: each method obtains a service from HttpClient per call and
 * forwards the parameter map unchanged.
 */
package com.sy.mine.model.impl;

import com.sy.common.mvp.model.bean.ConfigBean;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.mine.model.imodel.IModifyChatPriceModel;
import com.sy.mine.net.MineService;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ModifyChatPriceModel implements IModifyChatPriceModel {
    @Override
    public Observable<RespResult> changeChatPrice(Map<String, String> params) {
        return HttpClient.getAPIService(MineService.class).changeChatPrice(params);
    }

    /**
     * Routed to CommonService, not MineService like changeChatPrice, so the two calls use
     * different service interfaces.
     */
    @Override
    public Observable<RespResult<List<ConfigBean>>> getSystemParam(Map<String, String> params) {
        return HttpClient.getAPIService(CommonService.class).getSystemParam(params);
    }
}
