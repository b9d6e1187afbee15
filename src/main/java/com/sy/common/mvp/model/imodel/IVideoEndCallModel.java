/*
 * Declares two calls: one sends a RequestBody with a string parameter map and gets a raw
 * RespResult, the other fetches a VideoLabelBean list.
 */
package com.sy.common.mvp.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.common.mvp.model.bean.VideoLabelBean;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface IVideoEndCallModel extends IBaseModel {
    Observable<RespResult> videoComment(RequestBody body, Map<String, String> params);
    Observable<RespResult<List<VideoLabelBean>>> getVideoLabels(Map<String, String> params);
}
