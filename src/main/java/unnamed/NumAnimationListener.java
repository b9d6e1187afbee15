/*
 * Animation listener that hides a stroke text view while an animation runs. When the animation
 * ends, it shows the text again and starts a number animation on the image view. The adapter
 * argument is accepted but not stored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.sy.common.anim.NumAnim;
import com.sy.common.view.widget.StrokeTextView;

public class NumAnimationListener implements Animation.AnimationListener {
  public final StrokeTextView textView;
  public final NumAnim anim;
  public final ImageView imageView;

  public NumAnimationListener(
    ChatRoomGiftAdapter adapter,
    StrokeTextView textView,
    NumAnim anim,
    ImageView imageView
  ) {
    this.textView = textView;
    this.anim = anim;
    this.imageView = imageView;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    this.textView.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {}

  @Override
  public void onAnimationEnd(Animation animation) {
    this.textView.setVisibility(View.VISIBLE);
    // The number animation starts only after the first animation ends, so the two play in
    // sequence.
    this.anim.start(this.imageView);
  }
}
