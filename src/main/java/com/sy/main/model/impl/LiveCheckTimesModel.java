/*
 * Implements ILiveCheckTimesModel by forwarding the parameter map to
 * MainApiService.indexLiveCheckTimes.
 */
package com.sy.main.model.impl;

import com.sy.common.net.request.HttpClient;
import com.sy.main.model.imodel.ILiveCheckTimesModel;
import com.sy.main.net.MainApiService;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class LiveCheckTimesModel  implements ILiveCheckTimesModel {
    /**
     * Each call fetches the service from HttpClient again and returns its Observable untouched.
     */
    @Override
    public Observable<RespResult<Integer>> indexLiveCheckTimes(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).indexLiveCheckTimes(paramMap);
    }
}
