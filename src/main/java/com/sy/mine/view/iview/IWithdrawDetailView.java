package com.sy.mine.view.iview;

import com.sy.base.view.IBaseView;
import com.sy.mine.model.bean.UserWithdrawList;

/**
 * Withdrawal detail view, with the same boxed refresh flag as the other detail lists.
 */
public interface IWithdrawDetailView extends IBaseView {
    /**
     * 提现明细结果返回
     * @param aBoolean 是否刷新
     * @param result 结果
     */
    void handleResult(Boolean aBoolean, UserWithdrawList result);
}
