/*
 * Single callback that delivers follow info, or an error string instead, to the implementing view.
 */
package com.sy.mine.view.iview;

import com.sy.base.view.IBaseView;
import com.sy.mine.model.bean.FollowInfoBean;

public interface IMineView extends IBaseView {
    /**
     * 关注信息
     */
    void handleFollowInfoResult(FollowInfoBean bean, String error);
}
