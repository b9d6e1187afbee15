/*
 * Implements IBlockModel as a thin pass-through: each of the four block-list operations fetches
 * CommonService from HttpClient and hands back its Observable, adding no mapping, scheduling or
 * error handling.
 */
package com.sy.common.mvp.model.impl;

import com.sy.common.mvp.model.bean.BlackBeanList;
import com.sy.common.mvp.model.imodel.IBlockModel;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class BlockModel implements IBlockModel {

    @Override
    public Observable<RespResult> blockAdd(Map<String, String> request) {
        // This returns a raw RespResult, as do blockExist and blockRemove below, so callers get no
        // typed payload.
        return HttpClient.getAPIService(CommonService.class).blockAdd(request);
    }

    @Override
    public Observable<RespResult> blockExist(Map<String, String> request) {
        return HttpClient.getAPIService(CommonService.class).blockExist(request);
    }

    @Override
    public Observable<RespResult> blockRemove(Map<String, String> request) {
        return HttpClient.getAPIService(CommonService.class).blockRemove(request);
    }

    @Override
    public Observable<RespResult<BlackBeanList>> getBlockList(Map<String, String> request) {
        // Only this list call has a typed payload, a BlackBeanList inside RespResult.
        return HttpClient.getAPIService(CommonService.class).getBlockList(request);
    }

}
