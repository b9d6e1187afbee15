/*
 * Implements IAppVersionModel by forwarding the upgrade-check request map to CommonService through
 * HttpClient.
 */
package com.sy.common.mvp.model.impl;

import com.sy.common.mvp.model.bean.AppVersionBean;
import com.sy.common.mvp.model.imodel.IAppVersionModel;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class AppVersionModel implements IAppVersionModel {

    @Override
    public Observable<RespResult<AppVersionBean>> checkUpgrade(Map<String, String> request) {
        // The service is looked up on each call and its Observable is returned unchanged, so
        // threading and errors are left to the subscriber.
        return HttpClient.getAPIService(CommonService.class).checkUpgrade(request);
    }

}
