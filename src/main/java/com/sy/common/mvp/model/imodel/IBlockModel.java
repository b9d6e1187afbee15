/*
 * Groups four calls on one model, each taking a string parameter map; only the list call gives its
 * RespResult a payload type.
 */
package com.sy.common.mvp.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.common.mvp.model.bean.BlackBeanList;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface IBlockModel extends IBaseModel {
    Observable<RespResult<BlackBeanList>> getBlockList(Map<String, String> params);
    /**
     * Declared with a raw RespResult, so no payload type is fixed here.
     */
    Observable<RespResult> blockExist(Map<String, String> params);
    Observable<RespResult> blockRemove(Map<String, String> params);
    Observable<RespResult> blockAdd(Map<String, String> params);
}
