/*
 * Debounced handler for the camera entry in the photo picker, which decides whether taking a photo
 * is allowed under the current pick mode.
 */
package unnamed;

import com.sy.base.R;
import com.sy.helper.ToastHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.view.album.adapter.PhotoAdapter;
import com.sy.view.album.controller.PickConfig;

public class PhotoCameraClickListener extends AbstractNoDoubleClickListener {
  public final PhotoAdapter adapter;

  public PhotoCameraClickListener(PhotoAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onNoDoubleClick(int viewId) {
    // In multi-pick mode, the camera opens only while fewer than maxCount images are chosen. For
    // example, with maxCount 9 and 9 already chosen, the limit toast shows instead.
    if (this.adapter.pickMode == PickConfig.MODE_MULTIP_PICK) {
      if (
        this.adapter.getChooseImages().size() >= this.adapter.maxCount
      ) {
        ToastHelper.showMessage(R.string.str_photo_select_num_limit);
      } else {
        this.adapter.activity.sendStarCamera();
      }
    } else {
      // In any other mode, a new shot replaces the current choice, so earlier selections are
      // cleared before the camera opens.
      if (this.adapter.getChooseImages().size() > 0) {
        this.adapter.getChooseImages().clear();
      }

      this.adapter.activity.sendStarCamera();
    }
  }
}
