/*
 * View callbacks for ending a live session with two flags, receiving a new live id, and block
 * events.
 */
package com.sy.common.mvp.iview;

import com.sy.base.view.IBaseView;

public interface ILiveStaticsView  extends IBaseView{
    //结束直播
    void endLive(boolean needCharge,boolean needReport);
    //创建直播标识
    void createLiveId(Long liveId);
    //直播封禁
    void blockLive();

}
