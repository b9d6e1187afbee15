package com.sy.mine.view.iview;

import com.sy.base.view.IBaseView;
import com.sy.mine.model.bean.UserConsumeList;

/**
 * Receives consumption detail results. The flag is a boxed Boolean, so implementations can be
 * handed null.
 */
public interface IConsumeDetailView extends IBaseView {

    /**
     * 消费明细
     * @param aBoolean 是否刷新
     * @param result 消费明细
     */
    void handleResult(Boolean aBoolean, UserConsumeList result);
}
