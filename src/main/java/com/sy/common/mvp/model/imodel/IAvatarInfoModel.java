/*
 * Declares one model call that takes string parameters and emits a RespResult holding a Boolean.
 */
package com.sy.common.mvp.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface IAvatarInfoModel extends IBaseModel {
    Observable<RespResult<Boolean>> avatarInfo(Map<String, String> params);
}
