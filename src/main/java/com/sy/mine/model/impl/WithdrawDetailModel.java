/*
 * Network-backed IWithdrawDetailModel: the call obtains MineService from HttpClient and forwards
 * the map, page number, page size and user id unchanged, in that order.
 */
package com.sy.mine.model.impl;

import com.sy.common.net.request.HttpClient;
import com.sy.mine.model.bean.UserWithdrawList;
import com.sy.mine.model.imodel.IWithdrawDetailModel;
import com.sy.mine.net.MineService;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public class WithdrawDetailModel implements IWithdrawDetailModel {

    @Override
    public Observable<RespResult<UserWithdrawList>> getUserWithdrawList(Map<String, String> params, int pageNum, int pageSize, String userId) {
        return HttpClient.getAPIService(MineService.class).getUserWithdrawList(params, pageNum, pageSize, userId);
    }
}
