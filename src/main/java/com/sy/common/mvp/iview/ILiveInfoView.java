package com.sy.common.mvp.iview;

import com.sy.base.view.IBaseView;

/**
 * @描述 直播信息视图
 */
public interface ILiveInfoView extends IBaseView {
    /**
     * @param liveId
     * @描述 主播加入，挂上直播ID
     */
    void  handleLiveInfoResult(Long liveId,long serverTime);


}
