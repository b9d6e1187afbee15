/*
 * Declares a status check that returns a raw RespResult, and a getSystemParam call whose signature
 * matches the ones in IMessageModel and ISystemConfigModel.
 */
package com.sy.common.mvp.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.common.mvp.model.bean.ConfigBean;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IVideoChatStateModel extends IBaseModel {
    Observable<RespResult> videoStatusCheck(Map<String, String> params);
    Observable<RespResult<List<ConfigBean>>> getSystemParam(Map<String, String> params);

}
