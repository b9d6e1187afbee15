package unnamed;

import android.view.View;

import com.sy.mine.view.ui.activity.MyLevelMaleActivity;
import com.sy.view.widget.TitleBar;

/**
 * Back icon of the level screen when it sits among the title bar actions (RTL layouts).
 */
public class MaleBackAction extends TitleBar.ImageAction {

  public final MyLevelMaleActivity activity;

  public MaleBackAction(MyLevelMaleActivity activity, int drawable) {
    super(drawable);
    this.activity = activity;
  }

  @Override
  public void performAction(View view) {
    MyLevelMaleActivity.goBack(activity);
  }
}
