/*
 * Declares eight payment-related model calls, each taking only a string parameter map and
 * returning an Observable RespResult; two return DiamondPriceBean lists and two return UserCharge.
 */
package com.sy.common.mvp.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.common.mvp.model.bean.CodaOrderResult;
import com.sy.common.mvp.model.bean.CodaTxnIdInfo;
import com.sy.common.mvp.model.bean.DiamondPriceBean;
import com.sy.common.mvp.model.bean.PayChannelSwitchBean;
import com.sy.common.mvp.model.bean.UserCharge;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IMyDiamondModel extends IBaseModel {
    Observable<RespResult<List<DiamondPriceBean>>> getSystemCharges(Map<String, String> params);

    /**
     * The only member here that returns a raw RespResult with no payload type.
     */
    Observable<RespResult> googlePayVaild(Map<String, String> params);

    Observable<RespResult<CodaTxnIdInfo>> getCodaTxnId(Map<String, String> params);

    Observable<RespResult<CodaOrderResult>> codaPaymentInquiry(Map<String, String> params);

    Observable<RespResult<PayChannelSwitchBean>> codaChannelSwitch(Map<String, String> params);

    /**
     * Same return type as getSystemCharges; only the method name differs.
     */
    Observable<RespResult<List<DiamondPriceBean>>> getSystemCodaCharges(Map<String, String> params);

    /**
     * Shares the UserCharge payload type with getPayCharge.
     */
    Observable<RespResult<UserCharge>> getCodaPayCharge(Map<String, String> params);

    Observable<RespResult<UserCharge>> getPayCharge(Map<String, String> params);
}
