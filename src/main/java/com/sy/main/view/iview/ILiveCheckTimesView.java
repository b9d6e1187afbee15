/*
 * View contract with one callback that receives an integer result code.
 */
package com.sy.main.view.iview;

import com.sy.base.view.IBaseView;

public interface ILiveCheckTimesView extends IBaseView {

    /**
     * 检查直播权限
     */
    void liveCheckTimesResult(int result);
}
