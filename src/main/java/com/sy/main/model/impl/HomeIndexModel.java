/*
 * Implements IHomeIndexModel as a thin pass-through: every method asks HttpClient.getAPIService
 * for the MainApiService and calls its method of the same name with the unchanged parameter map.
 * No state is held and no call order is required. The returned Observable goes to the caller
 * untouched, so subscribing, thread switching and error handling all happen in the code that uses
 * this model.
 */
package com.sy.main.model.impl;

import com.sy.common.net.request.HttpClient;
import com.sy.main.model.bean.BannerInfo;
import com.sy.main.model.bean.IndexUserInfo;
import com.sy.main.model.bean.PersonalDetailsInfo;
import com.sy.main.model.imodel.IHomeIndexModel;
import com.sy.main.net.MainApiService;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class HomeIndexModel implements IHomeIndexModel {
    /**
     * The banner list comes back as a List<BannerInfo>, not the paged IndexUserInfo used by the
     * feed methods below.
     */
    @Override
    public Observable<RespResult<List<BannerInfo>>> bannerList(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).bannerList(paramMap);
    }

    /**
     * The service is looked up again on every call; this class keeps no instance in a field.
     */
    @Override
    public Observable<RespResult<IndexUserInfo>> indexDiscover(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).indexDiscover(paramMap);
    }

    @Override
    public Observable<RespResult<IndexUserInfo>> indexFollowedMale(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).indexFollowedMale(paramMap);
    }

    @Override
    public Observable<RespResult<IndexUserInfo>> indexHot(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).indexHot(paramMap);
    }

    @Override
    public Observable<RespResult<IndexUserInfo>> indexHotMale(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).indexHotMale(paramMap);
    }

    @Override
    public Observable<RespResult<IndexUserInfo>> indexLike(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).indexLike(paramMap);
    }

    @Override
    public Observable<RespResult<IndexUserInfo>> indexNewMale(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).indexNewMale(paramMap);
    }

    @Override
    public Observable<RespResult<IndexUserInfo>> indexOldMale(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).indexOldMale(paramMap);
    }

    @Override
    public Observable<RespResult<IndexUserInfo>> indexOnline(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).indexOnline(paramMap);
    }

    /**
     * This is the only method here whose payload is PersonalDetailsInfo, which carries the user,
     * albums, labels and received gifts together.
     */
    @Override
    public Observable<RespResult<PersonalDetailsInfo>> indexPersonalDetails(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).indexPersonalDetails(paramMap);
    }

    @Override
    public Observable<RespResult<IndexUserInfo>> indexPopular(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).indexPopular(paramMap);
    }

    /**
     * Adding an endpoint means declaring it in IHomeIndexModel and forwarding it here the same
     * way, because this class must implement every interface method.
     */
    @Override
    public Observable<RespResult<IndexUserInfo>> indexRookie(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).indexRookie(paramMap);
    }

    /**
     * Unlike the feed methods, this result is a plain List<Long> with no paging fields.
     */
    @Override
    public Observable<RespResult<List<Long>>> massMessage(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).massMessage(paramMap);
    }

    /**
     * nationList returns plain strings, so its result needs no bean mapping.
     */
    @Override
    public Observable<RespResult<List<String>>> nationList(Map<String, String> paramMap) {
        return HttpClient.getAPIService(MainApiService.class).nationList(paramMap);
    }
}
