/*
 * Contract for one request: string parameters in, an Observable of RespResult wrapping a list of
 * UserDailyDataBean out.
 */
package com.sy.mine.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.mine.model.bean.UserDailyDataBean;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IUserDailyDataModel extends IBaseModel {

    Observable<RespResult<List<UserDailyDataBean>>> getUserDailyDataList(Map<String, String> params);
}
