package com.sy.mine.view.iview;

import com.sy.base.view.IBaseView;
import com.sy.mine.model.bean.UserChargeList;

/**
 * Recharge detail view. isRefresh is a boxed Boolean and can carry null.
 */
public interface IRechargeDetailView extends IBaseView {
    /**
     * 充值明细结果返回
     * @param isRefresh 是否刷新
     * @param result 充值记录
     */
    void handleResult(Boolean isRefresh, UserChargeList result);
}
