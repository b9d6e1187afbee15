/*
 * Contract for one request: string parameters in, an Observable of RespResult wrapping
 * TodayEarnBean out.
 */
package com.sy.mine.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.mine.model.bean.TodayEarnBean;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface IMyPurseModel extends IBaseModel {

    Observable<RespResult<TodayEarnBean>> getTodayEarn(Map<String, String> params);
}
