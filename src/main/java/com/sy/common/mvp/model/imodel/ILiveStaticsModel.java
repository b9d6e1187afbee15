/*
 * Declares two calls on string parameter maps; the first returns a Long payload, the second a raw
 * RespResult.
 */
package com.sy.common.mvp.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface ILiveStaticsModel extends IBaseModel {
     Observable<RespResult<Long>> startLive(Map<String, String> params);
     Observable<RespResult> endLive(Map<String, String> params);
}
