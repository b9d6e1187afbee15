package unnamed;

import android.view.View;

import com.sy.mine.view.ui.activity.MyLevelFeMaleActivity;
import com.sy.view.widget.TitleBar;

/**
 * Back icon of the level screen when it sits among the title bar actions (RTL layouts).
 */
public class FemaleBackAction extends TitleBar.ImageAction {

  public final MyLevelFeMaleActivity activity;

  public FemaleBackAction(MyLevelFeMaleActivity activity, int drawable) {
    super(drawable);
    this.activity = activity;
  }

  @Override
  public void performAction(View view) {
    MyLevelFeMaleActivity.goBack(activity);
  }
}
