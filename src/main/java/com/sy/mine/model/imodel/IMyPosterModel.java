/*
 * Contract for reading a UserCoverAuditBean and for sending a cover update, both keyed by string
 * parameters.
 */
package com.sy.mine.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.mine.model.bean.UserCoverAuditBean;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public interface IMyPosterModel extends IBaseModel {

    Observable<RespResult<UserCoverAuditBean>> getCoverStatus(Map<String, String> params);

    /**
     * Takes an OkHttp RequestBody as well as the parameter map.
     */
    Observable<RespResult> updateCover(RequestBody body, Map<String, String> params);
}
