/*
 * Declares one model call: string parameters in, an RxJava Observable of RespResult carrying an
 * AppVersionBean out.
 */
package com.sy.common.mvp.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.common.mvp.model.bean.AppVersionBean;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface IAppVersionModel extends IBaseModel {
    Observable<RespResult<AppVersionBean>> checkUpgrade(Map<String, String> params);
}
