/*
 * Contract for four requests, each taking a map of string parameters and returning an Observable
 * of RespResult, two with typed payloads.
 */
package com.sy.mine.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.common.mvp.model.bean.UserGreetingBean;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface IGreetingWordModel extends IBaseModel {

    /**
     * Yields an untyped RespResult, so callers get no payload type to read.
     */
    Observable<RespResult> delGreetingPic(Map<String, String> params);

    Observable<RespResult<List<UserGreetingBean>>> getUserGreetingBeanList(Map<String, String> params);

    Observable<RespResult<List<String>>> sensitiveWordsList(Map<String, String> params);

    /**
     * The only call here that also takes an OkHttp RequestBody beside the parameter map.
     */
    Observable<RespResult> updateGreeting(RequestBody body, Map<String, String> params);

}
