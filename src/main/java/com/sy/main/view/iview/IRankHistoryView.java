/*
 * One callback receives RankVo lists grouped under string keys, and the LinkedHashMap keeps those
 * keys in insertion order.
 */
package com.sy.main.view.iview;

import com.sy.base.view.IBaseView;
import com.sy.main.model.bean.RankVo;

import java.util.LinkedHashMap;
import java.util.List;

public interface IRankHistoryView extends IBaseView {

    void showUserList(LinkedHashMap<String,List<RankVo>> linkedHashMap);
}
