/*
 * Implements the upload model: upload forwards the file part and field map to the CommonService
 * API that HttpClient provides. compressImages wraps ImageUtils.scaleImage in an Observable.
 */
package com.sy.common.upload.model.impl;

import com.sy.common.net.CommonService;
import com.sy.common.net.request.HttpClient;
import com.sy.common.upload.model.IFileUploadModel;
import com.sy.net.bean.RespResult;
import com.sy.utils.ImageUtils;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploadModel implements IFileUploadModel {


    @Override
    public Observable<RespResult<String>> upload(MultipartBody.Part file, Map<String, RequestBody> params) {
        return HttpClient.getAPIService(CommonService.class).upload(file, params);
    }


    @Override
    public Observable<String> compressImages(String picPath, boolean takePhoto) {
        // Emits the single scaled result or passes any exception to onError; the scaling runs on
        // whatever scheduler the caller subscribes on.
        return Observable.create(emitter -> {
            try {
                emitter.onNext(ImageUtils.scaleImage(picPath, takePhoto));
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }
}
