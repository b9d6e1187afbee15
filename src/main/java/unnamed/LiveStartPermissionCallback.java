/*
 * Runs after the permission request for the discover card's live preview. onGranted sets up the
 * shared ZegoLiveStreamController singleton with the stream and user ids and installs a listener
 * that ties its callbacks to the fragment's player view. It then either starts pulling the stream
 * at once, if a room login exists, or initialises the controller first. startPlayingStream renders
 * into the view's TextureView. liveLoading either finishes loading and starts the fragment's
 * countdown, or releases and hides the player.
 */
package unnamed;

import android.view.View;

import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.StatisticsManager;
import com.sy.helper.StringHelper;
import com.sy.main.R;
import com.sy.main.view.ui.fragment.DiscoverCardFragment;
import com.sy.permission.AcpListener;
import com.sy.utils.KLog;
import com.sy.zegochat.controller.ZegoLiveStreamController;

import java.util.List;

/**
 * With camera and microphone granted, plays the live preview of the host on the settled discover
 * card.
 */
public class LiveStartPermissionCallback implements AcpListener {

    public final DiscoverCardFragment fragment;
    public final Long streamId;
    public final long userId;

    public LiveStartPermissionCallback(DiscoverCardFragment fragment, Long streamId, long userId) {
        this.fragment = fragment;
        this.streamId = streamId;
        this.userId = userId;
    }

    @Override
    public void onGranted() {
        ZegoLiveStreamController.getInstance().init(String.valueOf(streamId), userId);
        ZegoLiveStreamController.getInstance().setOnZegoLiveStreamListener(new ZegoLiveStreamController.OnZegoLiveStreamListener() {
            @Override
            public void startPlayingStream(String id) {
                // The player view is looked up again on every callback and checked for null, so a
                // card whose view is gone is skipped.
                if (DiscoverCardFragment.getLiverPlayView(fragment) != null) {
                    ZegoLiveStreamController.getInstance().startPlayingStream(id,
                            DiscoverCardFragment.getLiverPlayView(fragment).getTextureView());
                }
            }

            @Override
            public void liveLoading(boolean loaded) {
                if (DiscoverCardFragment.getLiverPlayView(fragment) == null) {
                    return;
                }
                // loaded comes from the player callback, which passes true only for play state
                // code 0.
                if (loaded) {
                    // The pull event is recorded under the current user's id with the DISCOVER
                    // source before the countdown starts.
                    StatisticsManager.getInstance().saveGeneralEvent(EventIdEnum.PULL_VIDEO_STREAM,
                            String.valueOf(DiscoverCardFragment.getSelfUser(fragment).getId()), null, "DISCOVER", null, null);
                    DiscoverCardFragment.startCountDown(fragment);
                    DiscoverCardFragment.getLiverPlayView(fragment).loadingFinish();
                } else {
                    DiscoverCardFragment.getLiverPlayView(fragment).release();
                    DiscoverCardFragment.goneViews(fragment, new View[]{DiscoverCardFragment.getLiverPlayView(fragment)});
                }
            }
        });
        // With a room login, the stream id is built by formatting str_live_stream_id_format with
        // the user id. Otherwise only initLiveStreamController is called here.
        if (ZegoLiveStreamController.getInstance().isRoomLogin()) {
            ZegoLiveStreamController.getInstance().startPlayStream(StringHelper.ls(R.string.str_live_stream_id_format, userId));
        } else {
            ZegoLiveStreamController.getInstance().initLiveStreamController();
        }
    }

    @Override
    public void onDenied(List<String> permissions) {
        // Denial is only logged; no stream is set up.
        KLog.e("No camera and audio permission");
    }
}
