package com.sy.common.mvp.iview;

import com.sy.base.view.IBaseView;
import com.sy.common.account.UserInfo;
import com.sy.common.mvp.model.bean.ConfigBean;

import java.util.List;

/**
 * onHttpResponse passes the heartbeat interval in seconds. In checkLiverGreeting, open is a boxed
 * Boolean and may be null, while minInterval and greeting are plain ints.
 */
public interface ISystemConfigView extends IBaseView {
    /**
     * @描述 修改频道
     */
    void updateChannelResult(boolean isUpdate);
    /**
     * @param user
     * @描述 主播邀请语音视频通话
     */
    void inviteCallLiver(UserInfo user);
    //直播间黑名单
    void showBlacklist(List<Long> ids);
    /**
     * @描述 用户心跳
     */
    void onHttpResponse(int heartbeatSecond);
    //系统参数
    void handleSystemParamResult(List<ConfigBean> list);
    /**
     * @param open,minInterval,greeting
     * @描述 检查主播打招呼
     */
    void checkLiverGreeting(Boolean open,int minInterval,int greeting);


}
