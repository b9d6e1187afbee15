/*
 * Implements each account request as a one-line hand-off to the matching ApiService method, with
 * the service fetched from HttpClient.getAPIService on every call. It adds no checks, threading or
 * error handling. Callers pick the schedulers and the subscriber, and building the parameter map
 * is also left to them.
 */
package com.sy.account.model.impl;

import com.sy.account.model.bean.LoginResult;
import com.sy.account.model.imodel.IRegisterLoginModel;
import com.sy.account.net.ApiService;
import com.sy.common.net.request.HttpClient;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class RegisterLoginModel implements IRegisterLoginModel {

    @Override
    public Observable<RespResult<LoginResult>> facebookLogin(Map<String, String> map) {
        return HttpClient.getAPIService(ApiService.class).facebookLogin(map);
    }

    @Override
    public Observable<RespResult<LoginResult>> googleLogin(Map<String, String> map) {
        return HttpClient.getAPIService(ApiService.class).googleLogin(map);
    }

    @Override
    public Observable<RespResult> bindAccount(Map<String, String> map) {
        return HttpClient.getAPIService(ApiService.class).bindAccount(map);
    }

    @Override
    public Observable<RespResult<LoginResult>> login(Map<String, String> map) {
        return HttpClient.getAPIService(ApiService.class).login(map);
    }

    /**
     * The server's reply to registration is typed as a Long payload, unlike the LoginResult that
     * the login methods return.
     */
    @Override
    public Observable<RespResult<Long>> register(Map<String, String> map) {
        return HttpClient.getAPIService(ApiService.class).register(map);
    }

    /**
     * Like bindAccount and resetPassword, this returns an untyped RespResult, so no payload type
     * is checked for it.
     */
    @Override
    public Observable<RespResult> smsCode(Map<String, String> map) {
        return HttpClient.getAPIService(ApiService.class).smsCode(map);
    }

    @Override
    public Observable<RespResult> resetPassword(Map<String, String> map) {
        return HttpClient.getAPIService(ApiService.class).resetPassword(map);
    }
}
