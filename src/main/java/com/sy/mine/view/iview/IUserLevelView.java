/*
 * Single callback that delivers a user level bean to the implementing view.
 */
package com.sy.mine.view.iview;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.model.bean.UserLevelBean;

public interface IUserLevelView extends IBaseView{
    void handleUserLevelBean(UserLevelBean levelBean);
}
