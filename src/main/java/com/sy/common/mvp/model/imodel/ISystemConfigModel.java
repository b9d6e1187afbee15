/*
 * Declares seven model calls, all taking a string-keyed map; payloads include UserMessageIdList,
 * ConfigBean lists, Booleans, UserInfo and two raw RespResults.
 */
package com.sy.common.mvp.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.common.account.UserInfo;
import com.sy.common.mvp.model.bean.ConfigBean;
import com.sy.common.mvp.model.bean.UserMessageIdList;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ISystemConfigModel extends IBaseModel {
    /**
     * Same signature as IMessageModel.userIdList.
     */
    Observable<RespResult<UserMessageIdList>> userIdList(Map<String, String> params);

    Observable<RespResult<List<ConfigBean>>> getSystemParam(Map<String, String> params);

    Observable<RespResult<Boolean>> checkGreetingInWeek(Map<String, String> params);

    Observable<RespResult<Boolean>> updateChannel(Map<String, String> params);

    Observable<RespResult> activeApp(Map<String, String> params);
    //取消邀请对方通话
    Observable<RespResult> cancelInviteCall(Map<String, String> body);

    /**
     * The map parameter is named body, yet it has the same type as the other members' params.
     */
    Observable<RespResult<UserInfo>> getHostByCall(Map<String, String> body);

}
