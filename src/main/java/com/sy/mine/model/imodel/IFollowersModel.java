/*
 * Contract for one request: a map of string parameters in, an Observable of RespResult wrapping
 * FollowBeanList out.
 */
package com.sy.mine.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.mine.model.bean.FollowBeanList;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface IFollowersModel extends IBaseModel {

    Observable<RespResult<FollowBeanList>> getFollowers(Map<String, String> params);
}
