/*
 * Implements IMyDiamondModel for diamond purchases: it fetches charge price lists, requests charge
 * records, and serves two payment paths, the coda-prefixed calls and the googlePayVaild check.
 * Every method passes its request map to CommonService via HttpClient and returns the Observable
 * as is, so any ordering between the calls is kept by the caller.
 */
package com.sy.common.mvp.model.impl;

import com.sy.common.mvp.model.bean.CodaOrderResult;
import com.sy.common.mvp.model.bean.CodaTxnIdInfo;
import com.sy.common.mvp.model.bean.DiamondPriceBean;
import com.sy.common.mvp.model.bean.PayChannelSwitchBean;
import com.sy.common.mvp.model.bean.UserCharge;
import com.sy.common.mvp.model.imodel.IMyDiamondModel;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MyDiamondModel implements IMyDiamondModel {

    @Override
    public Observable<RespResult<PayChannelSwitchBean>> codaChannelSwitch(Map<String, String> request) {
        // Switch state comes back as a PayChannelSwitchBean inside RespResult.
        return HttpClient.getAPIService(CommonService.class).codaChannelSwitch(request);
    }

    @Override
    public Observable<RespResult<CodaOrderResult>> codaPaymentInquiry(Map<String, String> request) {
        return HttpClient.getAPIService(CommonService.class).codaPaymentInquiry(request);
    }

    @Override
    public Observable<RespResult<UserCharge>> getCodaPayCharge(Map<String, String> request) {
        // getCodaPayCharge and getPayCharge both yield a UserCharge, but through separate service
        // methods.
        return HttpClient.getAPIService(CommonService.class).getCodaPayCharge(request);
    }

    @Override
    public Observable<RespResult<CodaTxnIdInfo>> getCodaTxnId(Map<String, String> request) {
        return HttpClient.getAPIService(CommonService.class).getCodaTxnId(request);
    }

    @Override
    public Observable<RespResult<UserCharge>> getPayCharge(Map<String, String> request) {
        return HttpClient.getAPIService(CommonService.class).getPayCharge(request);
    }

    @Override
    public Observable<RespResult<List<DiamondPriceBean>>> getSystemCharges(Map<String, String> request) {
        // getSystemCharges and getSystemCodaCharges both return a List of DiamondPriceBean from
        // separate service methods.
        return HttpClient.getAPIService(CommonService.class).getSystemCharges(request);
    }

    @Override
    public Observable<RespResult<List<DiamondPriceBean>>> getSystemCodaCharges(Map<String, String> request) {
        return HttpClient.getAPIService(CommonService.class).getSystemCodaCharges(request);
    }

    @Override
    public Observable<RespResult> googlePayVaild(Map<String, String> request) {
        // Untyped RespResult: only the result's own fields are available to the caller.
        return HttpClient.getAPIService(CommonService.class).googlePayVaild(request);
    }

}
