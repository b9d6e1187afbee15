/*
 * Declares three model calls; two pair an OkHttp RequestBody with a string parameter map, and one
 * returns a list of strings.
 */
package com.sy.common.mvp.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface IEditInfoModel extends IBaseModel {
    Observable<RespResult> editUserInfo(RequestBody body, Map<String, String> params);
    Observable<RespResult<List<String>>> sensitiveWordsList(Map<String, String> params);
    Observable<RespResult<Boolean>> mineReport(RequestBody body, Map<String, String> params);
}
