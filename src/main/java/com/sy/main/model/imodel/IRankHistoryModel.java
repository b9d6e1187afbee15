/*
 * Contract for the weekly history ranking. The payload is a LinkedHashMap, so the String keys keep
 * their JSON order, and each key maps to a list of RankVo entries.
 */
package com.sy.main.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.main.model.bean.RankVo;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface IRankHistoryModel extends IBaseModel {
    /**
     * 历史周收入排行榜
     * @return
     */
    Observable<RespResult<LinkedHashMap<String, List<RankVo>>>> rankGiftEarningHistory(Map<String, String> paramMap);
}
