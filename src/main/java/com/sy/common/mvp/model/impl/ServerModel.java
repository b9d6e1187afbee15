/*
 * Fetches the list of IM servers by forwarding the request map to CommonService through
 * HttpClient.
 */
package com.sy.common.mvp.model.impl;

import com.sy.common.mvp.model.bean.IMServerBean;
import com.sy.common.mvp.model.imodel.IServerModel;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ServerModel implements IServerModel {

    @Override
    public Observable<RespResult<List<IMServerBean>>> imServers(Map<String, String> request) {
        // Each entry is an IMServerBean; the list arrives inside RespResult and is not unwrapped
        // here.
        return HttpClient.getAPIService(CommonService.class).imServers(request);
    }
}
