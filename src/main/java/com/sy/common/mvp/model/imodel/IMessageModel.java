/*
 * Declares message-related model calls; five take a string parameter map and return RespResult
 * wrappers, while translate takes an API key, a timeout and a RequestBody and returns results
 * without RespResult.
 */
package com.sy.common.mvp.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.common.mvp.model.bean.ConfigBean;
import com.sy.common.mvp.model.bean.GiftBean;
import com.sy.common.mvp.model.bean.UserMessageBean;
import com.sy.common.mvp.model.bean.UserMessageIdList;
import com.sy.common.translate.model.TranslationResult;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface IMessageModel extends IBaseModel {
    Observable<RespResult<List<GiftBean>>> gifts(Map<String, String> params);

    Observable<RespResult<UserMessageIdList>> userIdList(Map<String, String> params);

    Observable<RespResult<List<UserMessageBean>>> systemMessages(Map<String, String> params);

    /**
     * Same signature as in ISystemConfigModel and IVideoChatStateModel.
     */
    Observable<RespResult<List<ConfigBean>>> getSystemParam(Map<String, String> params);

    /**
     * Unlike every other member here, the emitted list is not wrapped in RespResult.
     */
    Observable<List<TranslationResult>> translate(String apiKey, String timeout, RequestBody body);

    Observable<RespResult<List<String>>> sensitiveWordsList(Map<String, String> params);
}
