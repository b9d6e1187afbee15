/*
 * Single callback through which a presenter hands a list of per-day data beans to the implementing
 * view.
 */
package com.sy.mine.view.iview;

import com.sy.base.view.IBaseView;
import com.sy.mine.model.bean.UserDailyDataBean;

import java.util.List;

public interface IUserDailyDataView extends IBaseView {
    /**
     * 日数据返回
     *
     * @param result 结果
     */
    void handleUserDailyData(List<UserDailyDataBean> result);
}
