/*
 * Implements IVideoEndCallModel: fetches the video labels list and posts a video comment through
 * CommonService via HttpClient.
 */
package com.sy.common.mvp.model.impl;

import com.sy.common.mvp.model.bean.VideoLabelBean;
import com.sy.common.mvp.model.imodel.IVideoEndCallModel;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class VideoEndCallModel implements IVideoEndCallModel {

    @Override
    public Observable<RespResult<List<VideoLabelBean>>> getVideoLabels(Map<String, String> request) {
        // Labels come back as a List of VideoLabelBean inside RespResult.
        return HttpClient.getAPIService(CommonService.class).getVideoLabels(request);
    }

    @Override
    public Observable<RespResult> videoComment(RequestBody request, Map<String, String> header) {
        // The comment is a caller-built RequestBody sent with a separate header map, and the reply
        // is an untyped RespResult.
        return HttpClient.getAPIService(CommonService.class).videoComment(request, header);
    }

}
