/*
 * Contract for adding, deleting and listing UserGalleryBean entries, each driven by a map of
 * string parameters.
 */
package com.sy.mine.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.mine.model.bean.UserGalleryBean;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IMineGalleryMenuModel extends IBaseModel {

    Observable<RespResult<UserGalleryBean>> addUserGallery(Map<String, String> params);

    /**
     * Untyped RespResult, unlike add, which yields a UserGalleryBean.
     */
    Observable<RespResult> delUserGallery(Map<String, String> params);

    Observable<RespResult<List<UserGalleryBean>>> getUserGalleryList(Map<String, String> params);
}
