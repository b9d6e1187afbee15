/*
 * View callbacks after a video call ends: whether the submitted comment succeeded, and the list of
 * VideoLabelBean labels to show.
 */
package com.sy.common.mvp.iview;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.model.bean.VideoLabelBean;

import java.util.List;

public interface IVideoCallEndView extends IBaseView {
    /**
     * 处理视频通话结束的评论
     *
     * @param isSuccess
     */
    void handleVideoCommentResult(boolean isSuccess);

    void handleVideoLabels(List<VideoLabelBean> list);
}
