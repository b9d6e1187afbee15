/*
 * Implements IZegoChatModel with four lookups: account data, user info by target id, user info and
 * video call duration, each forwarded to CommonService via HttpClient and returned unchanged.
 */
package com.sy.common.mvp.model.impl;

import com.sy.common.account.UserInfo;
import com.sy.common.mvp.model.bean.UserAccountBean;
import com.sy.common.mvp.model.imodel.IZegoChatModel;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class ZegoChatModel implements IZegoChatModel {

    @Override
    public Observable<RespResult<UserAccountBean>> getUserAccountBean(Map<String, String> request) {
        return HttpClient.getAPIService(CommonService.class).getUserAccountBean(request);
    }

    @Override
    public Observable<RespResult<UserInfo>> getUserInfoByTargetId(Map<String, String> request) {
        // Same service call as GetUserInfoModel; userInfo below uses a different service method
        // but returns the same UserInfo type.
        return HttpClient.getAPIService(CommonService.class).getUserInfoByTargetId(request);
    }

    @Override
    public Observable<RespResult<UserInfo>> userInfo(Map<String, String> request) {
        return HttpClient.getAPIService(CommonService.class).userInfo(request);
    }

    @Override
    public Observable<RespResult<Long>> videoCallDuration(Map<String, String> request) {
        // The duration comes back as a Long inside RespResult and is not converted here.
        return HttpClient.getAPIService(CommonService.class).videoCallDuration(request);
    }

}
