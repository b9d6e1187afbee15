/*
 * View callback that receives the fetched UserInfo as its single result.
 */
package com.sy.common.mvp.iview;

import com.sy.base.view.IBaseView;
import com.sy.common.account.UserInfo;

public interface IGetUserInfoView extends IBaseView{
    /**
     * @param entity
     * @描述 用户结果
     */
    void getUserInfoResult(UserInfo entity);
}
