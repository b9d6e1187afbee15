/*
 * Contract for one list request where page number, page size and user id are separate arguments
 * beside the parameter map.
 */
package com.sy.mine.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.mine.model.bean.UserWithdrawList;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface IWithdrawDetailModel extends IBaseModel {

    Observable<RespResult<UserWithdrawList>> getUserWithdrawList(Map<String, String> params, int pageNum, int pageSize, String userId);
}
