/*
 * Declares four calls on string parameter maps; two return UserInfo, one returns a UserAccountBean
 * and one returns a Long.
 */
package com.sy.common.mvp.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.common.account.UserInfo;
import com.sy.common.mvp.model.bean.UserAccountBean;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface IZegoChatModel extends IBaseModel {
    /**
     * Same signature as IGetUserInfoModel.getUserInfoByTargetId; userInfo below returns the same
     * payload type.
     */
    Observable<RespResult<UserInfo>> getUserInfoByTargetId(Map<String, String> params);
    Observable<RespResult<UserAccountBean>> getUserAccountBean(Map<String, String> params);
    Observable<RespResult<Long>> videoCallDuration(Map<String, String> params);
    Observable<RespResult<UserInfo>> userInfo(Map<String, String> params);
}
