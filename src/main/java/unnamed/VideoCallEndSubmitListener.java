/*
 * Handles the back and submit buttons of the video-call end page. Submit builds a VideoCommentRo
 * from the selected labels, the rating bar's value, the other call party as the target, the room
 * id and whether the current user is female. It then sends the object through the page presenter's
 * videoComment.
 */
package unnamed;

import com.sy.common.R;
import com.sy.common.mvp.model.bean.VideoCommentRo;
import com.sy.common.mvp.model.bean.VideoLabelBean;
import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.zegochat.ui.VideoCallEndActivity;


/**
 * com.sy.zegochat.ui.VideoCallEndActivity 返回与提交点击监听.
 *
 * 提交时收集选中的标签和星级评分并发起 videoComment(VideoCommentRo).
 *
 */
public class VideoCallEndSubmitListener extends AbstractNoDoubleClickListener {
  public final VideoCallEndActivity activity;

  public VideoCallEndSubmitListener(VideoCallEndActivity a){
      super();
      this.activity = a;
  }

  @Override
  public void onNoDoubleClick(int viewId) {
    if (viewId == R.id.iv_back) {
      this.activity.backPage();
      return;
    }
    if (viewId == R.id.tv_submit) {
      VideoCommentRo reviewsRo = new VideoCommentRo();
      String selectLabels = "";
      // With no labels or no selection, the labels stay an empty string.
      if (VideoCallEndActivity.getDisplayLabels(this.activity) != null && (VideoCallEndActivity.getDisplayLabels(this.activity)).size() > 0) {
        for (VideoLabelBean videoLabelBean : VideoCallEndActivity.getDisplayLabels(this.activity)) {
            if (videoLabelBean.isSelect()){
              // The first selected id starts the string. Each later id is appended to the result
              // of StringConcat.join(selectLabels, ",").
              if (StringHelper.isNotEmpty(selectLabels)) {
                selectLabels = StringConcat.join(selectLabels, ",").append(videoLabelBean.getId()).toString();
                continue;
              }
              selectLabels = selectLabels + videoLabelBean.getId();
            }
        }
      }
      reviewsRo.setLabels(selectLabels);
      // The float rating is truncated to an int, so 3.5 becomes 3.
      reviewsRo.setStar((int)VideoCallEndActivity.getRatingBar(this.activity).getRating());
      // The target is whichever party is not the current user. If the request's sender is the
      // current user, the receiver is used, otherwise the sender. The value is 0 when there is no
      // request.
      reviewsRo.setTargetUserId(VideoCallEndActivity.getVideoRequest(this.activity) != null ?
              VideoCallEndActivity.getVideoRequest(this.activity).getSender() == VideoCallEndActivity.getCurrentUserInfo(this.activity).getId() ?
              VideoCallEndActivity.getVideoRequest(this.activity).getReceiver() :
              VideoCallEndActivity.getVideoRequest(this.activity).getSender() : 0L);
      // Without a video request, the log id stays unset.
      if (VideoCallEndActivity.getVideoRequest(this.activity) != null) {
        reviewsRo.setVideoLogId(VideoCallEndActivity.getVideoRequest(this.activity).getRoomId());
      }
      reviewsRo.setHost(VideoCallEndActivity.getCurrentUserInfo(this.activity).isFemale());
      VideoCallEndActivity.getVideoCallEndPresenter(this.activity).videoComment(reviewsRo);
    }
  }

}
