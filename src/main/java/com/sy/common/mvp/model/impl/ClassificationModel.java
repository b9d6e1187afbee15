/*
 * Implements IClassificationModel: three methods pass image-check and face-detection request maps
 * straight to CommonService, while snapshot writes a Bitmap to local storage and emits the saved
 * File.
 */
package com.sy.common.mvp.model.impl;

import android.graphics.Bitmap;

import com.sy.common.mvp.model.bean.DetectVo;
import com.sy.common.mvp.model.imodel.IClassificationModel;
import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.net.bean.RespResult;
import com.sy.utils.BitmapUtils;
import com.sy.utils.FileUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.Map;

public class ClassificationModel implements IClassificationModel {

    @Override
    public Observable<RespResult<DetectVo>> detectCheckImage(Map<String, String> request) {
        return HttpClient.getAPIService(CommonService.class).detectCheckImage(request);
    }

    @Override
    public Observable<RespResult<Integer>> detectFace(Map<String, String> request) {
        // Unlike the two image checks, this returns an Integer payload rather than a DetectVo.
        return HttpClient.getAPIService(CommonService.class).detectFace(request);
    }

    @Override
    public Observable<RespResult<DetectVo>> detectImage(Map<String, String> request) {
        return HttpClient.getAPIService(CommonService.class).detectImage(request);
    }

    @Override
    public Observable<File> snapshot(Bitmap bitmap, String fileName) {
        // Observable.create defers the save until subscription and repeats it for each subscriber,
        // on the subscribing thread; the directory comes from FileUtils.getLocalPath with the
        // fixed capture subpath, and an exception thrown by the save is delivered through onError.
        return Observable.create(e -> e.onNext(BitmapUtils.saveBitmap(bitmap, FileUtils.getLocalPath("/VChat/capture/"), fileName)));
    }

}
