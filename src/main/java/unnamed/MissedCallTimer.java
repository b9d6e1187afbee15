/*
 * CountDownTimer that does nothing per tick. When it finishes, it records an
 * INCOMING_CALL_NOT_GET_THROUGH statistics event and shows the activity's result dialog with a
 * missed-call message.
 */
package unnamed;

import android.os.CountDownTimer;

import com.sy.common.R;
import com.sy.common.account.UserAccountManager;
import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.StatisticsManager;
import com.sy.helper.DateHelper;
import com.sy.helper.StringHelper;
import com.sy.zegochat.ui.ContainerDialogActivity;

public class MissedCallTimer extends CountDownTimer {
    public final ContainerDialogActivity activity;

    public MissedCallTimer(ContainerDialogActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The event carries the account string from AccountStrings.build, the caller id converted
        // to a string, an empty field and the value "4".
        StatisticsManager.getInstance().saveExtraTypeEvent(EventIdEnum.INCOMING_CALL_NOT_GET_THROUGH, AccountStrings.build(UserAccountManager.getInstance(), new StringBuilder(), ""), "" + ContainerDialogActivity.getCallerId(activity), "", "4");
        // The message is the localized missed-call text, a newline, then the current time
        // formatted by DateHelper.getTime with a null second argument. The activity's busy message
        // code is passed along with it.
        ContainerDialogActivity.showResultDialog(activity, StringHelper.ls(R.string.str_you_have_a_missed_call)
                + "\n" + DateHelper.getTime(System.currentTimeMillis(), null), ContainerDialogActivity.getBusyMessageCode(activity));
    }
}
