/*
 * Forwards a withdrawal to CommonService through HttpClient for IWithdrawModel.
 */
package com.sy.common.mvp.model.impl;

import com.sy.common.mvp.model.bean.WithdrawRo;
import com.sy.common.mvp.model.imodel.IWithdrawModel;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class WithdrawModel implements IWithdrawModel {

    @Override
    public Observable<RespResult> withdraw(Map<String, String> header, WithdrawRo request) {
        // Arguments go header map first, then the WithdrawRo object, the reverse of the
        // body-then-header order in EditInfoModel.
        return HttpClient.getAPIService(CommonService.class).withdraw(header, request);
    }

}
