package com.sy.common.mvp.iview;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.model.bean.DiamondPriceBean;
import com.sy.common.mvp.model.bean.PayChannelSwitchBean;
import com.sy.common.mvp.model.bean.UserCharge;

import java.util.List;

/**
 * Recharge view for the price list, CodaPay and Google payment outcomes. A price-list error
 * arrives in err next to the list. The Google and charge callbacks also carry qid.
 */
public interface IMyDiamondView  extends IBaseView{
    //获取支付价格列表
    void  handleResult(List<DiamondPriceBean> list,String err);
    /**
     * @描述 检查充值切换 CodaPay
     */
    void checkCodaPaySwitchResult(PayChannelSwitchBean bean);

    /**
     * @param txnId
     * @描述 获取 CodaPayTxnId
     */
    void getCodaTxnId(String txnId);

    /**
     * @param result
     * @描述 检测 CodaPay充值结果
     */
    void checkCodaPaymentResult(boolean result, String msg);

    /**
     * @param qid
     * @描述 谷歌充值支付校验
     */
    void handleGoogleValid(boolean result, boolean isCharge, String qid);
    /**
     * @param qid
     * @描述 支付充值
     */
    void handlePayChargeResult(UserCharge charge,String qid);

}
