/*
 * TimerTask that raises a VoiceSentDialog's elapsed count by one per run and posts a UI update to
 * the dialog's handler. Once the count divided by 10 reaches 60, it stops the dialog's timer
 * instead. The posted block reads the count again when it runs. At exactly 10 it shows the percent
 * and delete views and starts both animations, and at exactly 1 it calls the speech listener with
 * 1. Every run sets the progress and the countdown text.
 */
package unnamed;

import android.view.View;

import com.sy.common.R;
import com.sy.common.view.dialog.VoiceSentDialog;
import com.sy.helper.StringHelper;

import java.util.TimerTask;

public class VoiceCountdownTask extends TimerTask {

    public final VoiceSentDialog dialog;

    public VoiceCountdownTask(VoiceSentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Integer division: a count of 600 gives 60 and stops the timer, while 599 gives 59 and is
        // raised to 600.
        if (VoiceSentDialog.getElapsedCount(this.dialog) / 10 >= 60) {
            VoiceSentDialog.stopCountTimer(this.dialog);
        } else {
            VoiceSentDialog.incrementElapsedCount(this.dialog);
            VoiceSentDialog.getHandler(this.dialog).post(() -> {
                if (VoiceSentDialog.getElapsedCount(this.dialog) == 10) {
                    VoiceSentDialog.getPercentView(this.dialog).setVisibility(View.VISIBLE);
                    VoiceSentDialog.getDeleteLayout(this.dialog).setVisibility(View.VISIBLE);
                    this.dialog.deleteIcon.setVisibility(View.GONE);
                    VoiceSentDialog.applySpeechViewAnimation(this.dialog, true);
                    VoiceSentDialog.applySpeechBgAnimation(this.dialog, true);
                }
                if (VoiceSentDialog.getElapsedCount(this.dialog) == 1L && VoiceSentDialog.getVoiceSpeechListener(this.dialog) != null) {
                    VoiceSentDialog.getVoiceSpeechListener(this.dialog).invoke(1);
                }
                VoiceSentDialog.getPercentView(this.dialog)
                        .setPercent(VoiceSentDialog.getElapsedCount(this.dialog) / 600F);
                VoiceSentDialog.getCountDownText(this.dialog).setText(
                        StringHelper.ls(R.string.str_countdown_format,
                                (VoiceSentDialog.getElapsedCount(this.dialog) > 3 &&
                                        VoiceSentDialog.getElapsedCount(this.dialog) < 10) ?
                                        1 : (VoiceSentDialog.getElapsedCount(this.dialog) / 10)));
            });
        }
    }
}
