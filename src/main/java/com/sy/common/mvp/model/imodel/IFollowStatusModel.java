/*
 * Declares a pair of calls with identical signatures, each taking string parameters and returning
 * an Observable of a raw RespResult.
 */
package com.sy.common.mvp.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface IFollowStatusModel extends IBaseModel {
    Observable<RespResult> follow(Map<String, String> params);
    Observable<RespResult> unfollow(Map<String, String> params);

}
