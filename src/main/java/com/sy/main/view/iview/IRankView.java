/*
 * View contract used by RankPresenter, with two callbacks: one takes a list of RankVo rows and the
 * other a single RankVo.
 */
package com.sy.main.view.iview;

import com.sy.base.view.IBaseView;
import com.sy.main.model.bean.RankVo;

import java.util.List;

public interface IRankView extends IBaseView {

    void showUserList(List<RankVo> rankVoList);

    void showMineRankData(RankVo rankVoList);
}
