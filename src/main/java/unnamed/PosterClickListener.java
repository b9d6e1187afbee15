/*
 * Debounced click handler on the poster screen that starts the activity's permission request flow
 * and ignores the clicked view id.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.view.ui.activity.MyPosterActivity;

public class PosterClickListener extends AbstractNoDoubleClickListener {
  public final MyPosterActivity activity;

  public PosterClickListener(MyPosterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNoDoubleClick(int viewId) {
    MyPosterActivity.startPermissionRequest(this.activity);
  }
}
