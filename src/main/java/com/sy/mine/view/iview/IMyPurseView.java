package com.sy.mine.view.iview;

import com.sy.base.view.IBaseView;
import com.sy.mine.model.bean.TodayEarnBean;

/**
 * Purse view with a single callback for today's earnings and a message.
 */
public interface IMyPurseView extends IBaseView {
    /**
     * 今日收益返回
     * @param todayEarnBean 今日收益
     * @param message 信息
     */
    void handleTodayEarnResult(TodayEarnBean todayEarnBean, String message);
}
