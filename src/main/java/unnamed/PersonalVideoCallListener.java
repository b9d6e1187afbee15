/*
 * Starts a video call from the profile screen once VideoChatManager lets it proceed. It stops the
 * live player, blocks further requests, asks the chat presenter for the target user's info and
 * logs a click event. Cancelling does nothing.
 */
package unnamed;

import com.sy.common.manager.VideoChatManager;
import com.sy.common.statistics.FireBaseEventHelper;
import com.sy.main.R;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;

public class PersonalVideoCallListener implements VideoChatManager.VideoManagerListener {

    public final PersonalDetailsActivity activity;

    public PersonalVideoCallListener(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doNext() {
        // Without target user info there is no id to request, so only an error toast is shown.
        if (PersonalDetailsActivity.getTargetUserInfo(activity) == null) {
            activity.showToast(R.string.str_error);
            return;
        }
        // Guards against repeated call requests.
        if (PersonalDetailsActivity.isCanRequestAccount(activity)) {
            PersonalDetailsActivity.stopLivePlayer(activity, true);
            // Clearing the flag before the request makes a second tap show the safe-click toast
            // instead of sending another request.
            PersonalDetailsActivity.setCanRequestAccount(activity, false);
            PersonalDetailsActivity.getZegoChatPresenter(activity)
                    .getUserInfoByTargetId(PersonalDetailsActivity.getTargetUserInfo(activity).getId());
            FireBaseEventHelper.getInstance().trackClickVideoCallFromPerson();
        } else {
            activity.showToast(R.string.str_safe_click_call);
        }
    }

    @Override
    public void cancel() {

    }
}
