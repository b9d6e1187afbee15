/*
 * View callbacks for a video chat: showing a UserInfo with a deletion flag, reporting call
 * duration with its request, record and fee, and returning account data with a status and a call
 * number.
 */
package com.sy.common.mvp.iview;

import com.sy.base.view.IBaseView;
import com.sy.common.account.UserInfo;
import com.sy.common.mvp.model.bean.UserAccountBean;
import com.sy.common.net.socket.model.VideoRecordMessage;
import com.sy.common.net.socket.request.ChatRequest;

public interface IZegoChatView extends  IBaseView{
    //用户信息展示
    void showUserInfo(UserInfo userInfo, boolean isDelete);

    //视频通话时长
    void videoCallDuration(ChatRequest request, VideoRecordMessage record, long fee);
    //查询账户
    void handleUserAccountBeanResult(UserAccountBean result, String status,int callNo);

}
