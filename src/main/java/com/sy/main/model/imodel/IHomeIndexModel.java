/*
 * Contract for the home feed requests, implemented by HomeIndexModel: each method takes a
 * string-to-string parameter map and returns an RxJava Observable of RespResult. Ten list methods
 * share the paged IndexUserInfo shape, while bannerList, indexPersonalDetails, massMessage and
 * nationList each return their own payload type.
 */
package com.sy.main.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.main.model.bean.BannerInfo;
import com.sy.main.model.bean.IndexUserInfo;
import com.sy.main.model.bean.PersonalDetailsInfo;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IHomeIndexModel extends IBaseModel{
    /**
     * banner列表
     * @param paramMap
     * @return
     */
    Observable<RespResult<List<BannerInfo>>>  bannerList(Map<String, String> paramMap);

    /**
     * 主播列表发现页
     * @return
     */
    Observable<RespResult<IndexUserInfo>>  indexDiscover(Map<String, String> paramMap);

    /**
     * 首页关注男用户列表
     * @param paramMap
     * @return
     */
    Observable<RespResult<IndexUserInfo>>  indexFollowedMale(Map<String, String> paramMap);

    /**
     *  首页热门主播列表
     * @param paramMap
     * @return
     */
    Observable<RespResult<IndexUserInfo>>  indexHot(Map<String, String> paramMap);

    /**
     * These four undocumented list methods return the same paged IndexUserInfo as indexHot, so one
     * result handler can serve them all.
     */
    Observable<RespResult<IndexUserInfo>>  indexHotMale(Map<String, String> paramMap);

    Observable<RespResult<IndexUserInfo>>  indexLike(Map<String, String> paramMap);

    Observable<RespResult<IndexUserInfo>>  indexNewMale(Map<String, String> paramMap);

    Observable<RespResult<IndexUserInfo>>  indexOldMale(Map<String, String> paramMap);

    /**
     * 线上用户列表
     * @param paramMap
     * @return
     */
    Observable<RespResult<IndexUserInfo>>  indexOnline(Map<String, String> paramMap);

    /**
     * 个人中心详情
     * @param paramMap
     * @return
     */
    Observable<RespResult<PersonalDetailsInfo>>  indexPersonalDetails(Map<String, String> paramMap);

    /**
     * 人气用户列表
     * @param paramMap
     * @return
     */
    Observable<RespResult<IndexUserInfo>>  indexPopular(Map<String, String> paramMap);

    /**
     * 新人用户列表
     * @param paramMap
     * @return
     */
    Observable<RespResult<IndexUserInfo>>  indexRookie(Map<String, String> paramMap);

    /**
     * Returns a bare list of Long values with no paging fields, unlike the IndexUserInfo methods.
     */
    Observable<RespResult<List<Long>>>  massMessage(Map<String, String> paramMap);

    /**
     * The result is a flat List<String>, so its elements need no bean mapping.
     */
    Observable<RespResult<List<String>>>  nationList(Map<String, String> paramMap);

}
