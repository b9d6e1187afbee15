/*
 * Declares one call that takes a string parameter map plus a WithdrawRo body object and returns an
 * Observable of a raw RespResult.
 */
package com.sy.common.mvp.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.common.mvp.model.bean.WithdrawRo;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

public interface IWithdrawModel extends IBaseModel {
    Observable<RespResult> withdraw(Map<String, String> params, @Body WithdrawRo body);
}
