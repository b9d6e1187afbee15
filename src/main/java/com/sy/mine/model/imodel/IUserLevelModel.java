/*
 * Contract for one request: string parameters in, an Observable of RespResult wrapping
 * UserLevelBean out.
 */
package com.sy.mine.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.common.mvp.model.bean.UserLevelBean;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface IUserLevelModel extends IBaseModel {

    Observable<RespResult<UserLevelBean>> getUserLevelBean(Map<String, String> params);
}
