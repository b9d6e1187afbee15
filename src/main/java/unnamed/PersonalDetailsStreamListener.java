/*
 * Connects the live stream controller to the profile page's preview player. It starts playback on
 * the play view's texture view. On each loading change it either logs a pull-stream event, starts
 * the call timer and ends the loading state, or releases and hides the player.
 */
package unnamed;

import android.view.View;

import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.StatisticsManager;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.zegochat.controller.ZegoLiveStreamController;

public class PersonalDetailsStreamListener implements ZegoLiveStreamController.OnZegoLiveStreamListener {
    public final LiveStreamPermissionListener activityHolder;

    public PersonalDetailsStreamListener(LiveStreamPermissionListener activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void startPlayingStream(String streamId) {
        ZegoLiveStreamController.getInstance().startPlayingStream(streamId, PersonalDetailsActivity.getLivePlayView(activityHolder.activity).getTextureView());
    }

    @Override
    public void liveLoading(boolean suspend) {
        // A true flag takes the loaded path. The event is saved with the user's id as a string and
        // the PERSON_DETAIL source before the timer starts.
        if (suspend) {
            StatisticsManager.getInstance().saveGeneralEvent(EventIdEnum.PULL_VIDEO_STREAM, String.valueOf(PersonalDetailsActivity.getSelfUserInfo(activityHolder.activity).getId()),
                    null, "PERSON_DETAIL", null, null);
            
            PersonalDetailsActivity.startCallTimer(activityHolder.activity);
            PersonalDetailsActivity.getLivePlayView(activityHolder.activity).loadingFinish();
        }else {
            // A false flag releases the player first and then hides its view.
            PersonalDetailsActivity.getLivePlayView(activityHolder.activity).release();
            PersonalDetailsActivity.goneViews(activityHolder.activity, new View[]{PersonalDetailsActivity.getLivePlayView(activityHolder.activity)});
        }
    }
}
