/*
 * Implements IVideoChatStateModel with a system-parameter fetch and a video-status check, both
 * passed to CommonService via HttpClient.
 */
package com.sy.common.mvp.model.impl;

import com.sy.common.mvp.model.bean.ConfigBean;
import com.sy.common.mvp.model.imodel.IVideoChatStateModel;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class VideoChatStateModel implements IVideoChatStateModel {

    @Override
    public Observable<RespResult<List<ConfigBean>>> getSystemParam(Map<String, String> request) {
        return HttpClient.getAPIService(CommonService.class).getSystemParam(request);
    }

    @Override
    public Observable<RespResult> videoStatusCheck(Map<String, String> request) {
        // The status check returns an untyped RespResult, so the caller reads the state from its
        // fields; getSystemParam above shares its call with MessageModel and SystemConfigModel.
        return HttpClient.getAPIService(CommonService.class).videoStatusCheck(request);
    }

}
