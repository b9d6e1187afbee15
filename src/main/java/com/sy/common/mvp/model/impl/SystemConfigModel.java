/*
 * Implements ISystemConfigModel by forwarding seven calls, covering app activation, call invites,
 * greeting checks, host lookup, system parameters, channel update and message user ids, to
 * CommonService through HttpClient. No state is kept between calls and each Observable is returned
 * unchanged, so results, threading and failures are handled by the subscriber.
 */
package com.sy.common.mvp.model.impl;

import com.sy.common.account.UserInfo;
import com.sy.common.mvp.model.bean.ConfigBean;
import com.sy.common.mvp.model.bean.UserMessageIdList;
import com.sy.common.mvp.model.imodel.ISystemConfigModel;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SystemConfigModel implements ISystemConfigModel {

    @Override
    public Observable<RespResult> activeApp(Map<String, String> request) {
        // activeApp and cancelInviteCall return untyped RespResult, giving the caller no typed
        // payload.
        return HttpClient.getAPIService(CommonService.class).activeApp(request);
    }

    @Override
    public Observable<RespResult> cancelInviteCall(Map<String, String> request) {
        return HttpClient.getAPIService(CommonService.class).cancelInviteCall(request);
    }

    @Override
    public Observable<RespResult<Boolean>> checkGreetingInWeek(Map<String, String> request) {
        return HttpClient.getAPIService(CommonService.class).checkGreetingInWeek(request);
    }

    @Override
    public Observable<RespResult<UserInfo>> getHostByCall(Map<String, String> request) {
        // The host is delivered as a UserInfo, the same type the user-info calls in ZegoChatModel
        // return.
        return HttpClient.getAPIService(CommonService.class).getHostByCall(request);
    }

    @Override
    public Observable<RespResult<List<ConfigBean>>> getSystemParam(Map<String, String> request) {
        return HttpClient.getAPIService(CommonService.class).getSystemParam(request);
    }

    @Override
    public Observable<RespResult<Boolean>>  updateChannel(Map<String, String> request) {
        // Channel update answers with a Boolean inside RespResult.
        return HttpClient.getAPIService(CommonService.class).updateChannel(request);
    }

    @Override
    public Observable<RespResult<UserMessageIdList>> userIdList(Map<String, String> header) {
        // Same call as MessageModel.userIdList; the map goes in as the header parameter.
        return HttpClient.getAPIService(CommonService.class).userIdList(header);
    }
}
