package unnamed;

import android.widget.RatingBar;

import com.sy.common.mvp.model.bean.VideoLabelBean;
import com.sy.zegochat.ui.VideoCallEndActivity;

import java.util.List;

/**
 * A new star rating shows a fresh set of labels to pick from.
 */
public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
  public final VideoCallEndActivity activity;

  public RatingChangeListener(VideoCallEndActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    // Only a change by the user, and only once the labels have arrived.
    if (!fromUser) {
      return;
    }
    if (VideoCallEndActivity.getAllLabels(activity).isEmpty()) {
      return;
    }
    VideoCallEndActivity.triggerPickRandomLabels(activity);
    collectSelected(VideoCallEndActivity.getDisplayLabels(activity), VideoCallEndActivity.getSelectedLabels(activity));
    VideoCallEndActivity.getLabelAdapter(activity).notifyDataSetChanged();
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
