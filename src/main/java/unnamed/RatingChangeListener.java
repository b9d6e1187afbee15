package unnamed;

import android.widget.RatingBar;

import com.sy.common.mvp.model.bean.VideoLabelBean;
import com.sy.zegochat.ui.VideoCallEndActivity;

import java.util.List;

/**
 * A new star rating shows a fresh set of labels to pick from. Serves both copies of the call-end
 * screen (zegochat.ui, the one in use, and common.view.activity).
 */
public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
  public final VideoCallEndActivity activity;
  public final com.sy.common.view.activity.VideoCallEndActivity commonActivity;

  public RatingChangeListener(VideoCallEndActivity activity) {
    this.activity = activity;
    this.commonActivity = null;
  }

  public RatingChangeListener(com.sy.common.view.activity.VideoCallEndActivity activity) {
    this.activity = null;
    this.commonActivity = activity;
  }

  @Override
  public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    // Only a change by the user, and only once the labels have arrived.
    if (!fromUser) {
      return;
    }
    if (activity != null) {
      if (VideoCallEndActivity.getAllLabels(activity).isEmpty()) {
        return;
      }
      VideoCallEndActivity.triggerPickRandomLabels(activity);
      collectSelected(VideoCallEndActivity.getDisplayLabels(activity), VideoCallEndActivity.getSelectedLabels(activity));
      VideoCallEndActivity.getLabelAdapter(activity).notifyDataSetChanged();
    } else {
      if (com.sy.common.view.activity.VideoCallEndActivity.getAllLabels(commonActivity).isEmpty()) {
        return;
      }
      com.sy.common.view.activity.VideoCallEndActivity.refreshLabels(commonActivity);
      collectSelected(com.sy.common.view.activity.VideoCallEndActivity.getShownLabels(commonActivity),
          com.sy.common.view.activity.VideoCallEndActivity.getSelectedLabels(commonActivity));
      com.sy.common.view.activity.VideoCallEndActivity.getLabelAdapter(commonActivity).notifyDataSetChanged();
    }
  }

  /**
   * The selected list is rebuilt from the labels now shown.
   */
  public static void collectSelected(List shown, List selected) {
    selected.clear();
    for (Object label : shown) {
      if (((VideoLabelBean) label).isSelect()) {
        selected.add(label);
      }
    }
  }
}
