/*
 * Declares the model call that uploads an FCM token and returns an Observable of the server's
 * Boolean result.
 */
package com.sy.account.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface IFcmTokenModel extends IBaseModel {

    Observable<RespResult<Boolean>> uploadFcmToken(Map<String, String> map);
}
