/*
 * Contract for one request: string parameters in, an Observable of RespResult wrapping
 * FollowInfoBean out.
 */
package com.sy.mine.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.mine.model.bean.FollowInfoBean;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface IMineModel extends IBaseModel {

    Observable<RespResult<FollowInfoBean>> getFollowInfo(Map<String, String> params);
}
