package unnamed;

import android.view.View;

import com.sy.base.BaseActivity;
import com.sy.view.widget.TitleBar;

/**
 * Back button added as a title bar action in right-to-left layouts.
 */
public class BackIconAction extends TitleBar.ImageAction {

  public final BaseActivity activity;

  public BackIconAction(BaseActivity activity, int iconResId) {
    super(iconResId);
    this.activity = activity;
  }

  @Override
  public void performAction(View view) {
    activity.backPage();
  }
}
