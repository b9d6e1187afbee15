/*
 * Contract for one request: string parameters in, an Observable of RespResult wrapping the same
 * FollowBeanList type as followers.
 */
package com.sy.mine.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.mine.model.bean.FollowBeanList;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface IFollowingModel extends IBaseModel {

    Observable<RespResult<FollowBeanList>> getFollowingList(Map<String, String> params);
}
