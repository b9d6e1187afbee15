/*
 * View callbacks during a video call: an int state code, plus system parameters given as a close
 * flag, a liver value and a gift string.
 */
package com.sy.common.mvp.iview;

import com.sy.base.view.IBaseView;

/**
 * 监听视频通话中的状态
 */
public interface IVideoChatStateView extends IBaseView {
    /**
     * 视频通话状态
     *
     * @param state
     */
    void handleVideoChatState(int state);

    void handleSystemParamResult(boolean close, int liver, String videoGift);
}
