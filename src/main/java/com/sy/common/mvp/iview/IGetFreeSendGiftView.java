/*
 * View callback that receives one GiftBean for a free-send gift.
 */
package com.sy.common.mvp.iview;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.model.bean.GiftBean;

public interface IGetFreeSendGiftView  extends IBaseView{
    void getFreeSendGift(GiftBean gift);
}
