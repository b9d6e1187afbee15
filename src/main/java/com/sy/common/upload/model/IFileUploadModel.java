/*
 * Model contract with two RxJava observables: one uploads a file and form fields as a multipart
 * request, the other compresses an image from a path.
 */
package com.sy.common.upload.model;

import com.sy.base.model.IBaseModel;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface IFileUploadModel extends IBaseModel {

    /**
     * 图片上传
     *
     * @param file   上传的文件
     * @param params 上传的参数
     */
    Observable<RespResult<String>> upload(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);

    /**
     * Emits a String made from picPath; takePhoto says whether the image came from the camera.
     */
    Observable<String> compressImages(String picPath, boolean takePhoto);

}
