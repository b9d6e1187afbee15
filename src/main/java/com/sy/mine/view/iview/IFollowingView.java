package com.sy.mine.view.iview;

import com.sy.base.view.IBaseView;
import com.sy.mine.model.bean.FollowBeanList;

/**
 * Following list view. It shares FollowBeanList with IFollowersView.
 */
public interface IFollowingView extends IBaseView {
    /**
     * @param aBoolean 是否刷新
     * @param result 结果
     */
    void handleResult(Boolean aBoolean, FollowBeanList result);
}
