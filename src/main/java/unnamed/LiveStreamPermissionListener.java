/*
 * Reacts to a camera and audio permission request on a profile page. On grant it sets up the
 * shared Zego live stream controller for the given live room and user, then either plays that
 * user's stream when the room is already logged in or starts the controller's initialisation. On
 * denial it only logs.
 */
package unnamed;

import com.sy.helper.StringHelper;
import com.sy.main.R;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.permission.AcpListener;
import com.sy.utils.KLog;
import com.sy.zegochat.controller.ZegoLiveStreamController;

import java.util.List;

public class LiveStreamPermissionListener implements AcpListener {

    public final PersonalDetailsActivity activity;
    public final Long liveId;
    public final long userId;

    public LiveStreamPermissionListener(PersonalDetailsActivity activity, Long liveId, long userId) {
        this.activity = activity;
        this.liveId = liveId;
        this.userId = userId;
    }

    @Override
    public void onGranted() {
        // A null liveId becomes the room ID "null", since String.valueOf takes its Object overload
        // for a Long.
        ZegoLiveStreamController.getInstance().init(String.valueOf(liveId), userId);
        ZegoLiveStreamController.getInstance().setOnZegoLiveStreamListener(new PersonalDetailsStreamListener(this));
        if (ZegoLiveStreamController.getInstance().isRoomLogin()) {
            // The stream ID is built from the user ID through a format string resource.
            String streamId = StringHelper.ls(R.string.str_live_stream_id_format, userId);
            ZegoLiveStreamController.getInstance().startPlayStream(streamId);
        } else {
            ZegoLiveStreamController.getInstance().initLiveStreamController();
        }
    }

    @Override
    public void onDenied(List<String> permissions) {
        KLog.e("No camera and audio permission");
    }
}
