/*
 * Fetches a target user's UserInfo by passing the request map to CommonService via HttpClient.
 */
package com.sy.common.mvp.model.impl;

import com.sy.common.account.UserInfo;
import com.sy.common.mvp.model.imodel.IGetUserInfoModel;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class GetUserInfoModel implements IGetUserInfoModel {

    @Override
    public Observable<RespResult<UserInfo>> getUserInfoByTargetId(Map<String, String> request) {
        // Same service call as ZegoChatModel.getUserInfoByTargetId; the Observable is returned as
        // is.
        return HttpClient.getAPIService(CommonService.class).getUserInfoByTargetId(request);
    }

}
