package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.sy.base.BaseActivity;

/**
 * Ends the reverse circular reveal: the shrunk window stays hidden and the screen finishes.
 */
public final class RevealEndListener extends AnimatorListenerAdapter {

  public final BaseActivity activity;
  public final View decorView;

  public RevealEndListener(BaseActivity activity, View decorView) {
    this.activity = activity;
    this.decorView = decorView;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    decorView.setVisibility(View.INVISIBLE);
    activity.finish();
  }
}
