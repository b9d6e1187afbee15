/*
 * Contract for one request: string parameters in, an Observable of RespResult out, reusing the
 * UserConsumeList payload type.
 */
package com.sy.mine.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.mine.model.bean.UserConsumeList;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface IEarnDetailModel extends IBaseModel {

    Observable<RespResult<UserConsumeList>> getEarnDetailList(Map<String, String> params);
}
