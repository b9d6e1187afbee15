/*
 * Declares a single model call that takes string parameters and returns an Observable of a raw,
 * untyped RespResult.
 */
package com.sy.common.mvp.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface ICheckIsFollowModel extends IBaseModel {
    Observable<RespResult> followStatus(Map<String, String> params);
}
