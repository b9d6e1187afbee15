/*
 * Contract for the gift rankings, implemented by RankModel. It covers received and sent gifts for
 * today, this week and this month, all returning List<RankVo>, plus rankReceivedMine, which
 * returns one RankVo. Every method takes a string parameter map and returns an Observable of
 * RespResult.
 */
package com.sy.main.model.imodel;

import com.sy.base.model.IBaseModel;
import com.sy.main.model.bean.RankVo;
import com.sy.net.bean.RespResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * The six list methods differ only in direction and period, so a screen can choose one and share a
 * single List<RankVo> handler.
 */
public interface IRankModel extends IBaseModel {

    /**
     * 个人接收礼物排名
     * @return
     */
    Observable<RespResult<RankVo>> rankReceivedMine(Map<String, String> paramMap);

    /**
     * 本月接收礼物排行榜
     * @return
     */
    Observable<RespResult<List<RankVo>>> rankReceivedMonth(Map<String, String> paramMap);

    /**
     * 今日接收礼物排行榜
     * @return
     */
    Observable<RespResult<List<RankVo>>> rankReceivedToday(Map<String, String> paramMap);

    /**
     * 本周接收礼物排行榜
     * @return
     */
    Observable<RespResult<List<RankVo>>> rankReceivedWeek(Map<String, String> paramMap);

    /**
     * 本月送礼物排行榜
     * @return
     */
    Observable<RespResult<List<RankVo>>> rankSentMonth(Map<String, String> paramMap);

    /**
     * 今日送礼物排行榜
     * @return
     */
    Observable<RespResult<List<RankVo>>> rankSentToday(Map<String, String> paramMap);

    /**
     * 本周送礼物排行榜
     * @return
     */
    Observable<RespResult<List<RankVo>>> rankSentWeek(Map<String, String> paramMap);


}
