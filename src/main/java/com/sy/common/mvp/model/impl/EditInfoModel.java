/*
 * Implements IEditInfoModel by forwarding profile edits, reports and the sensitive-word list
 * request to CommonService through HttpClient.
 */
package com.sy.common.mvp.model.impl;

import com.sy.common.mvp.model.imodel.IEditInfoModel;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class EditInfoModel implements IEditInfoModel {

    @Override
    public Observable<RespResult> editUserInfo(RequestBody request, Map<String, String> header) {
        // The body is a caller-built okhttp3 RequestBody and headers travel separately in the map,
        // unlike the map-only calls; mineReport below takes the same pair.
        return HttpClient.getAPIService(CommonService.class).editUserInfo(request, header);
    }

    @Override
    public Observable<RespResult<Boolean>> mineReport(RequestBody request, Map<String, String> header) {
        return HttpClient.getAPIService(CommonService.class).mineReport(request, header);
    }

    @Override
    public Observable<RespResult<List<String>>> sensitiveWordsList(Map<String, String> request) {
        // Same service call as MessageModel.sensitiveWordsList; the words arrive as a List of
        // String inside RespResult.
        return HttpClient.getAPIService(CommonService.class).sensitiveWordsList(request);
    }


}
