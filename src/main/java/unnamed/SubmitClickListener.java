package unnamed;

import com.sy.common.R;
import com.sy.common.mvp.model.bean.VideoCommentRo;
import com.sy.common.mvp.model.bean.VideoLabelBean;
import com.sy.common.view.activity.VideoCallEndActivity;
import com.sy.listener.AbstractNoDoubleClickListener;

import java.util.List;

/**
 * Submit on the end-of-call screen: sends the picked labels (ids joined by commas) and the star
 * rating about the other party of the call.
 */
public class SubmitClickListener extends AbstractNoDoubleClickListener {
    public final VideoCallEndActivity activity;

    public SubmitClickListener(VideoCallEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        if (viewId != R.id.tv_submit) {
            return;
        }
        StringBuilder labels = new StringBuilder();
        for (VideoLabelBean label : (List<VideoLabelBean>) VideoCallEndActivity.getShownLabels(activity)) {
            if (label.isSelect()) {
                if (labels.length() > 0) {
                    labels.append(',');
                }
                labels.append(label.getId());
            }
        }
        VideoCommentRo comment = new VideoCommentRo();
        comment.setLabels(labels.toString());
        comment.setStar((int) VideoCallEndActivity.getRatingBar(activity).getRating());
        if (VideoCallEndActivity.getVideoRequest(activity) != null) {
            comment.setTargetUserId(VideoCallEndActivity.getVideoRequest(activity).getSender() == VideoCallEndActivity.getCurrentUserInfo(activity).getId()
                    ? VideoCallEndActivity.getVideoRequest(activity).getReceiver()
                    : VideoCallEndActivity.getVideoRequest(activity).getSender());
            comment.setVideoLogId(VideoCallEndActivity.getVideoRequest(activity).getRoomId());
        }
        comment.setHost(VideoCallEndActivity.getCurrentUserInfo(activity).isFemale());
        VideoCallEndActivity.getCallEndPresenter(activity).videoComment(comment);
    }
}
