/*
 * Declares image-related model calls; three send a string parameter map, and two of those share
 * the DetectVo payload.
 */
package com.sy.common.mvp.model.imodel;

import android.graphics.Bitmap;

import com.sy.base.model.IBaseModel;
import com.sy.common.mvp.model.bean.DetectVo;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.io.File;
import java.util.Map;

public interface IClassificationModel extends IBaseModel {
    Observable<RespResult<DetectVo>> detectImage(Map<String, String> params);
    Observable<RespResult<DetectVo>> detectCheckImage(Map<String, String> params);
    /**
     * Takes a Bitmap and a target path instead of a parameter map, and emits a File.
     */
    Observable<File> snapshot(Bitmap bitmap, String path);
    Observable<RespResult<Integer>> detectFace(Map<String, String> params);
}
