/*
 * Declares one call that takes string parameters and returns an Observable RespResult with a list
 * of IMServerBean.
 */
package com.sy.common.mvp.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.common.mvp.model.bean.IMServerBean;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IServerModel extends IBaseModel {
    Observable<RespResult<List<IMServerBean>>> imServers(Map<String, String> params);
}
