package com.sy.mine.view.iview;

import com.sy.base.view.IBaseView;
import com.sy.mine.model.bean.UserConsumeList;

/**
 * Earnings detail view. It uses the same UserConsumeList result type as IConsumeDetailView.
 */
public interface IEarnDetailView extends IBaseView{
    /**
     * 查询收益明细
     * @param aBoolean 是否刷新
     * @param result 收益明细
     */
    public void handleResult(Boolean aBoolean, UserConsumeList result);
}
