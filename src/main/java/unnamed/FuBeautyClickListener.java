package unnamed;

import android.view.View;

import com.sy.zegochat.R;
import com.sy.zegochat.ui.FuBeautyActivity;

/**
 * Buttons of the beauty screen: close, beauty panel, small window and the live tips.
 */
public class FuBeautyClickListener implements View.OnClickListener {
  public final FuBeautyActivity activity;

  public FuBeautyClickListener(FuBeautyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_close) {
      FuBeautyActivity.callHandleClose(activity);
    } else if (id == R.id.beauty_setting) {
      // The settings icon is selected while the panel is open.
      boolean open = !activity.isVisible(FuBeautyActivity.getBeautyControlView(activity));
      if (open) {
        activity.visible(FuBeautyActivity.getBeautyControlView(activity));
      } else {
        activity.gone(FuBeautyActivity.getBeautyControlView(activity));
      }
      FuBeautyActivity.getBeautySettingView(activity).setSelected(open);
    } else if (id == R.id.small_window) {
      FuBeautyActivity.callRequestFloatWindow(activity);
    } else if (id == R.id.tv_tips_title) {
      // Collapsed, the tips show one summary line; expanded, the mode and poster details.
      boolean expand = activity.isVisible(FuBeautyActivity.getCollapseContentView(activity));
      if (expand) {
        activity.gone(FuBeautyActivity.getCollapseContentView(activity));
        activity.visible(FuBeautyActivity.getTipDetailViews(activity));
      } else {
        activity.gone(FuBeautyActivity.getTipDetailViews(activity));
        activity.visible(FuBeautyActivity.getCollapseContentView(activity));
      }
      FuBeautyActivity.callUpdateTipsIcon(activity, expand);
    }
  }
}
