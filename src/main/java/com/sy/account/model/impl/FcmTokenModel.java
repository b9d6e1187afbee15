/*
 * Implements the token upload by passing the parameter map straight to the ApiService that
 * HttpClient supplies. Nothing is sent until a caller subscribes to the returned Observable.
 */
package com.sy.account.model.impl;

import com.sy.account.model.imodel.IFcmTokenModel;
import com.sy.account.net.ApiService;
import com.sy.common.net.request.HttpClient;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class FcmTokenModel implements IFcmTokenModel {
    @Override
    public Observable<RespResult<Boolean>> uploadFcmToken(Map<String, String> map) {
        return HttpClient.getAPIService(ApiService.class).uploadFcmToken(map);
    }
}
