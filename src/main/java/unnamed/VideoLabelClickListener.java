/*
 * Flips the bean's flag, syncs the activity's selected-label list with it and mirrors the flag
 * onto the tapped view.
 */
package unnamed;

import android.view.View;

import com.sy.common.mvp.model.bean.VideoLabelBean;
import com.sy.zegochat.ui.VideoCallEndActivity;

/**
 * Tap on a label of the call-end screen toggles it.
 */
public class VideoLabelClickListener implements View.OnClickListener {
  public final VideoLabelAdapter adapter;
  public final VideoLabelBean label;

  public VideoLabelClickListener(VideoLabelAdapter adapter, VideoLabelBean label) {
    this.adapter = adapter;
    this.label = label;
  }

  @Override
  public void onClick(View v) {
    // The flag is flipped first, so the branch below reads the new state: an unselected label
    // becomes selected and is added.
    label.setSelect(!label.isSelect());
    if (label.isSelect()) {
      VideoCallEndActivity.getSelectedLabels(adapter.activity).add(label);
    } else {
      VideoCallEndActivity.getSelectedLabels(adapter.activity).remove(label);
    }
    v.setSelected(label.isSelect());
  }
}
