/*
 * Network-backed IGreetingWordModel: each method obtains a service from HttpClient per call, since
 * no instance is kept in a field, and forwards its arguments unchanged.
 */
package com.sy.mine.model.impl;

import com.sy.common.mvp.model.bean.UserGreetingBean;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.mine.model.imodel.IGreetingWordModel;
import com.sy.mine.net.MineService;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class GreetingWordModel implements IGreetingWordModel {
    @Override
    public Observable<RespResult> delGreetingPic(Map<String, String> params) {
        return HttpClient.getAPIService(MineService.class).delGreetingPic(params);
    }

    @Override
    public Observable<RespResult<List<UserGreetingBean>>> getUserGreetingBeanList(Map<String, String> params) {
        return HttpClient.getAPIService(MineService.class).getUserGreetingBeanList(params);
    }

    /**
     * The one method here routed to CommonService rather than MineService.
     */
    @Override
    public Observable<RespResult<List<String>>> sensitiveWordsList(Map<String, String> params) {
        return HttpClient.getAPIService(CommonService.class).sensitiveWordsList(params);
    }

    /**
     * Body and params are passed through in the same order without being inspected or altered.
     */
    @Override
    public Observable<RespResult> updateGreeting(RequestBody body, Map<String, String> params) {
        return HttpClient.getAPIService(MineService.class).updateGreeting(body, params);
    }
}
