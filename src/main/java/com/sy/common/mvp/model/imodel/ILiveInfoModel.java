/*
 * Declares one call that takes string parameters and returns an Observable RespResult holding a
 * Long.
 */
package com.sy.common.mvp.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface ILiveInfoModel extends IBaseModel {
    Observable<RespResult<Long>> liveInfo(Map<String, String> params);
}
