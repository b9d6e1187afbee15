/*
 * Declares one model call that takes a string parameter map and emits a RespResult carrying a
 * single GiftBean.
 */
package com.sy.common.mvp.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.common.mvp.model.bean.GiftBean;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface IGetFreeSendGiftModel extends IBaseModel {
    Observable<RespResult<GiftBean>> getFreeSendGift(Map<String, String> params);
}
