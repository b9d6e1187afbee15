/*
 * Callback through which a presenter hands a followers list result, together with a Boolean flag,
 * to the implementing view.
 */
package com.sy.mine.view.iview;

import com.sy.base.view.IBaseView;
import com.sy.mine.model.bean.FollowBeanList;

public interface IFollowersView extends IBaseView {

    /**
     * @param result 关注列表集合
     */
    void handleResult(Boolean aBoolean, FollowBeanList result);
}
