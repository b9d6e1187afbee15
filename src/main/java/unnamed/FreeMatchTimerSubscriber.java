/*
 * Drives a dialog's countdown from a periodic stream. Subscribing stores the Disposable as the
 * dialog's timer, and each tick decrements the remaining seconds and redraws them. When the count
 * reaches zero, or a tick arrives with none left, the timer is cancelled, the dialog is dismissed
 * and its callback, if set, receives 2.
 */
package unnamed;

import com.sy.common.view.dialog.ExtraFreeMatchTimerDialog;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class FreeMatchTimerSubscriber extends AbstractCustomSubscriber {
  public final ExtraFreeMatchTimerDialog dialog;

  public FreeMatchTimerSubscriber(ExtraFreeMatchTimerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onSubscribe(Disposable disposable) {
    ExtraFreeMatchTimerDialog.setTimer(dialog, disposable);
  }

  @Override
  public void onNext(Object tick) {
    if (view != null) {
      dismissProgress();
    }

    // Example: with 1 second left, a tick shows 0 and closes the dialog in the same call rather
    // than waiting for another tick.
    if (ExtraFreeMatchTimerDialog.getRemainingSeconds(dialog) > 0L) {
      ExtraFreeMatchTimerDialog.decrementRemainingSeconds(dialog);
      ExtraFreeMatchTimerDialog.displayCountDown(
        dialog,
        ExtraFreeMatchTimerDialog.getRemainingSeconds(dialog)
      );
      if (ExtraFreeMatchTimerDialog.getRemainingSeconds(dialog) == 0L) {
        ExtraFreeMatchTimerDialog.cancelTimer(dialog);
        dialog.dismiss();
        if (ExtraFreeMatchTimerDialog.getCallback(dialog) != null) {
          ExtraFreeMatchTimerDialog.getCallback(dialog).invoke(2);
        }
      }
    } else {
      // Covers ticks that arrive when the remaining count is already zero or below.
      ExtraFreeMatchTimerDialog.cancelTimer(dialog);
      dialog.dismiss();
      if (ExtraFreeMatchTimerDialog.getCallback(dialog) != null) {
        ExtraFreeMatchTimerDialog.getCallback(dialog).invoke(2);
      }
    }
  }
}
