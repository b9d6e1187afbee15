/*
 * Contract for one request: string parameters in, an Observable of RespResult wrapping
 * UserConsumeList out.
 */
package com.sy.mine.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.mine.model.bean.UserConsumeList;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface IConsumeDetailModel extends IBaseModel {

    Observable<RespResult<UserConsumeList>> getUserConsumeList(Map<String, String> params);
}
