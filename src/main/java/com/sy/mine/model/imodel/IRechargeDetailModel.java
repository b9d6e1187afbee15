/*
 * Contract for one request: string parameters in, an Observable of RespResult wrapping
 * UserChargeList out.
 */
package com.sy.mine.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.mine.model.bean.UserChargeList;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface IRechargeDetailModel extends IBaseModel {

    Observable<RespResult<UserChargeList>> getUserChargeList(Map<String, String> params);
}
