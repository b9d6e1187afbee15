/*
 * On each emitted value, replaces the current app toast with a centered custom toast showing the
 * configured icon and text, and ignores the emitted Integer itself. It works on ToastHelper's
 * shared toast slot under ToastHelper.lock, so callers holding that lock cancel and replace one
 * another in turn.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.base.R;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.StringHelper;
import com.sy.helper.ToastHelper;
import com.sy.view.toast.ToastFixed;

import io.reactivex.functions.Consumer;

public final class ImageTextToastConsumer implements Consumer<Integer> {
  public final int textResId;
  public final int iconResId;

  public ImageTextToastConsumer(int textResId, int iconResId) {
    this.textResId = textResId;
    this.iconResId = iconResId;
  }

  @Override
  public void accept(Integer message) {
    synchronized(ToastHelper.lock) {

      // Cancelling the previous toast first keeps rapid calls from stacking toasts behind one
      // another.
      if (ToastHelper.toastView != null) {
        ToastHelper.toastView.cancel();
      }

      ToastHelper.toastView = new ToastFixed(GlobalCtxHelper.application);
      String text = StringHelper.ls(this.textResId);
      // Inflated with a null parent, so layout params declared on the layout file's root are not
      // applied.
      View view = LayoutInflater.from(GlobalCtxHelper.application).inflate(R.layout.view_toast_img_text, null);
      ((ImageView) view.findViewById(R.id.iv_image_toast)).setImageResource(this.iconResId);
      ((TextView) view.findViewById(R.id.tv_text_toast)).setText(text);
      ToastHelper.toastView.setView(view);
      ToastHelper.toastView.setGravity(Gravity.CENTER, 0, 0);
      ToastHelper.toastView.show();
    }
  }
}
