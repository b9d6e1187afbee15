/*
 * Forwards the free-gift request map to CommonService through HttpClient for
 * IGetFreeSendGiftModel.
 */
package com.sy.common.mvp.model.impl;

import com.sy.common.mvp.model.bean.GiftBean;
import com.sy.common.mvp.model.imodel.IGetFreeSendGiftModel;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class GetFreeSendGiftModel implements IGetFreeSendGiftModel {

    @Override
    public Observable<RespResult<GiftBean>> getFreeSendGift(Map<String, String> request) {
        // A single GiftBean comes back wrapped in RespResult; the Observable is returned without
        // added scheduling or error handling.
        return HttpClient.getAPIService(CommonService.class).getFreeSendGift(request);
    }

}
