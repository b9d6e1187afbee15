/*
 * Contract for one request, implemented by LiveCheckTimesModel, whose RespResult wraps a boxed
 * Integer.
 */
package com.sy.main.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface ILiveCheckTimesModel  extends IBaseModel {
    Observable<RespResult<Integer>> indexLiveCheckTimes(Map<String, String> paramMap);
}
