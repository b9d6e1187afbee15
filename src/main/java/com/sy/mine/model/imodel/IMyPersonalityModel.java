/*
 * Contract for label requests driven by string parameter maps: add, list and update yield
 * LabelBean data.
 */
package com.sy.mine.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.common.mvp.model.bean.LabelBean;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IMyPersonalityModel extends IBaseModel {

    Observable<RespResult<LabelBean>> addLabel(Map<String, String> params);

    Observable<RespResult<List<LabelBean>>> getLabelList(Map<String, String> params);

    Observable<RespResult<LabelBean>> updateLabel(Map<String, String> params);

    /**
     * Untyped RespResult, unlike the other three calls.
     */
    Observable<RespResult> updateSelectLabel(Map<String, String> params);
}
