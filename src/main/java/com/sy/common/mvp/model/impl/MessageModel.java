/*
 * Implements IMessageModel by forwarding message-related requests: system parameters, gifts,
 * sensitive words, system messages and message user ids go to the main CommonService, while
 * translation goes through a separate translate service obtained from HttpClient. Each method
 * returns the service's Observable unchanged.
 */
package com.sy.common.mvp.model.impl;

import com.sy.common.mvp.model.bean.ConfigBean;
import com.sy.common.mvp.model.bean.GiftBean;
import com.sy.common.mvp.model.bean.UserMessageBean;
import com.sy.common.mvp.model.bean.UserMessageIdList;
import com.sy.common.mvp.model.imodel.IMessageModel;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.common.translate.model.TranslationResult;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MessageModel implements IMessageModel {

    @Override
    public Observable<RespResult<List<ConfigBean>>> getSystemParam(Map<String, String> request) {
        // Same call as in SystemConfigModel and VideoChatStateModel; the config comes back as a
        // List of ConfigBean.
        return HttpClient.getAPIService(CommonService.class).getSystemParam(request);
    }

    @Override
    public Observable<RespResult<List<GiftBean>>> gifts(Map<String, String> request) {
        return HttpClient.getAPIService(CommonService.class).gifts(request);
    }

    @Override
    public Observable<RespResult<List<String>>> sensitiveWordsList(Map<String, String> request) {
        return HttpClient.getAPIService(CommonService.class).sensitiveWordsList(request);
    }

    @Override
    public Observable<RespResult<List<UserMessageBean>>> systemMessages(Map<String, String> request) {
        return HttpClient.getAPIService(CommonService.class).systemMessages(request);
    }

    @Override
    public Observable<List<TranslationResult>> translate(String spKey, String language, RequestBody body) {
        // Uses getTranslateAPIService rather than getAPIService, and its result is a bare List of
        // TranslationResult with no RespResult wrapper, so there is no RespResult status for
        // callers to check here.
        return HttpClient.getTranslateAPIService(CommonService.class).translate(spKey, language, body);
    }

    @Override
    public Observable<RespResult<UserMessageIdList>> userIdList(Map<String, String> header) {
        // The map parameter is named header and is forwarded just like the request maps of the
        // other calls.
        return HttpClient.getAPIService(CommonService.class).userIdList(header);
    }

}
