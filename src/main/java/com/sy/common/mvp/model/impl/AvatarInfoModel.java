/*
 * Forwards the avatar-info request map to CommonService via HttpClient for IAvatarInfoModel.
 */
package com.sy.common.mvp.model.impl;

import com.sy.common.mvp.model.imodel.IAvatarInfoModel;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class AvatarInfoModel implements IAvatarInfoModel {

    @Override
    public Observable<RespResult<Boolean>> avatarInfo(Map<String, String> request) {
        // Returns the service's Observable as is; the Boolean payload stays wrapped in RespResult
        // and is not unwrapped here.
        return HttpClient.getAPIService(CommonService.class).avatarInfo(request);
    }

}
