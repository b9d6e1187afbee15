/*
 * Network-backed IMineGalleryMenuModel: each method fetches MineService from HttpClient per call,
 * since the class keeps no fields, and forwards the parameter map to the same-named service
 * method.
 */
package com.sy.mine.model.impl;

import com.sy.common.net.request.HttpClient;
import com.sy.mine.model.bean.UserGalleryBean;
import com.sy.mine.model.imodel.IMineGalleryMenuModel;
import com.sy.mine.net.MineService;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MineGalleryMenuModel implements IMineGalleryMenuModel {
    /**
     * The returned Observable is the service's own, with no operators added, so errors reach the
     * caller unchanged.
     */
    @Override
    public Observable<RespResult<UserGalleryBean>> addUserGallery(Map<String, String> params) {
        return HttpClient.getAPIService(MineService.class).addUserGallery(params);
    }

    @Override
    public Observable<RespResult> delUserGallery(Map<String, String> params) {
        return HttpClient.getAPIService(MineService.class).delUserGallery(params);
    }

    @Override
    public Observable<RespResult<List<UserGalleryBean>>> getUserGalleryList(Map<String, String> params) {
        return HttpClient.getAPIService(MineService.class).getUserGalleryList(params);
    }
}
