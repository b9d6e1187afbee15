/*
 * Contract for the two gift-earning rankings, today and this week. Both methods take a string
 * parameter map and emit a RespResult wrapping GiftRankData; GiftRankModel implements it.
 */
package com.sy.main.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.main.model.bean.GiftRankData;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.Map;

public interface IGiftRankModel  extends IBaseModel {
    /**
     * 礼物榜今日收益
     * @return
     */
    Observable<RespResult<GiftRankData>> rankGiftEarningToday(Map<String, String> paramMap);

    /**
     * 礼物榜本周收益
     * @return
     */
    Observable<RespResult<GiftRankData>> rankGiftEarningWeek(Map<String, String> paramMap);


}
