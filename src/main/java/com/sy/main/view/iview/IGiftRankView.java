/*
 * View contract with one callback that receives a whole GiftRankData result.
 */
package com.sy.main.view.iview;

import com.sy.base.view.IBaseView;
import com.sy.main.model.bean.GiftRankData;

public interface IGiftRankView extends IBaseView {

    void showUserList(GiftRankData result);
}
