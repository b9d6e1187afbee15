/*
 * Contract pairing a price-change request, whose RespResult is untyped, with a lookup returning a
 * list of ConfigBean; both take string parameters.
 */
package com.sy.mine.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.common.mvp.model.bean.ConfigBean;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IModifyChatPriceModel extends IBaseModel {

    Observable<RespResult> changeChatPrice(Map<String, String> params);

    Observable<RespResult<List<ConfigBean>>> getSystemParam(Map<String, String> params);
}
