/*
 * One call: a string parameter map in, an Observable RespResult of UserInfo out, the same
 * signature as in IZegoChatModel.
 */
package com.sy.common.mvp.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.common.account.UserInfo;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface IGetUserInfoModel extends IBaseModel {
    Observable<RespResult<UserInfo>> getUserInfoByTargetId(Map<String, String> params);
}
