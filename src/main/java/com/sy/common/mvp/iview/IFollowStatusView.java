package com.sy.common.mvp.iview;

import com.sy.base.view.IBaseView;

/**
 * @描述 用户视图
 */
public interface IFollowStatusView  extends  IBaseView{
    /**
     * @param uid
     * @描述 设置关注
     */
    void handleFollowResult(int uid,boolean setFollow);


}
