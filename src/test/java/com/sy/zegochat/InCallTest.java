/*
 * Three tests each open an online host Peer, give a new male on this phone one diamond pack and
 * connect a call through CallSteps.maleCallsHost, closing the call and then the host via
 * try-with-resources. One taps the top-up tip, buys a second pack and checks that the talk time
 * grows by what the new diamonds buy at the host's price. One works the settings dialog and reads
 * the video SDK's private flags by reflection, then picks a beauty filter. One follows the host
 * from the call and checks her follower count on the server.
 */
package com.sy.zegochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sy.common.view.dialog.ChatRoomSettingDialog;

import com.sy.main.view.ui.activity.MainActivity;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.zegochat.faceunity.FURenderer;
import com.sy.zegochat.ui.ChatRoomActivity;
import com.sy.zegochat.zego.help.VideoCommunicationHelper;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.VchatServer;

/** Recharge, call settings and follow, during a call. */
@RunWith(AppTestRunner.class)
public class InCallTest {

    /**
     * The threshold is server-wide, so the finally block resets it to 60 whatever the outcome.
     */
    @Test
    public void theTopUpTipLeadsToARechargeThatExtendsTheTalkTime() throws Exception {
        // the operator's setting: warn when less than 99 s of talk are left
        VchatServer.setConfig("video_chat_not_enough_sec", "99");
        try (Peer host = CallSteps.onlineHost(CallSteps.phone("681"))) {
            String phone = CallSteps.phone("682");
            MainActivity main = CallSteps.male(phone);
            CallSteps.buyDiamonds(main);
            // Balance after the first pack; the second purchase's size is measured against it.
            long bought = CallSteps.charge(CallSteps.userId(phone));
            try (CallSteps.ConnectedCall call = CallSteps.maleCallsHost(main, host)) {
                ChatRoomActivity room = call.room;
                Ui.waitFor("top-up tip", () -> room.mTvTopupTip.getVisibility() == View.VISIBLE);
                // Snapshot before recharging; the wait below compares against it.
                long talkTime = room.availableTalkSeconds;
                Ui.click(room, R.id.tv_topup_tip);
                // The tip opens the balance screen; after buying, the same room instance comes
                // back to the front.
                CallSteps.buyFirstPack(Ui.follow(MyBalanceActivity.class));
                Ui.follow(ChatRoomActivity.class);
                long added = CallSteps.charge(CallSteps.userId(phone)) - bought;
                Ui.waitFor("talk time extended", () -> room.availableTalkSeconds > talkTime);
                // New seconds are added × 60 / price in long arithmetic, multiplying first: 100
                // diamonds at 70 a minute give 6000 / 70 = 85 s, where dividing first would give
                // only 60.
                assertEquals(talkTime + added * 60 / room.otherUser.getChatPrice(), room.availableTalkSeconds);
                assertEquals(View.GONE, room.mTvTopupTip.getVisibility());
            }
        } finally {
            VchatServer.setConfig("video_chat_not_enough_sec", "60");
        }
    }

    @Test
    public void callSettingsTurnCameraAndMicOffFlipTheCameraAndOpenBeauty() throws Exception {
        try (Peer host = CallSteps.onlineHost(CallSteps.phone("683"))) {
            MainActivity main = CallSteps.male(CallSteps.phone("684"));
            CallSteps.buyDiamonds(main);
            try (CallSteps.ConnectedCall call = CallSteps.maleCallsHost(main, host)) {
                ChatRoomActivity room = call.room;
                // The helper's shared instance is the one the call uses, so sdkState reads the
                // flags the room set.
                ZegoLiveRoom sdk = VideoCommunicationHelper.sharedInstance().getZegoLiveRoom();
                Ui.click(room, R.id.iv_chatroom_menu);
                ChatRoomSettingDialog settings = room.settingDialog;
                assertTrue(settings.isShowing());
                CallSteps.screenshot(settings, "call-settings");
                // Each switch is tapped once; the idle below lets their handlers reach the SDK
                // before the flags are read.
                settings.cameraSwitch.performClick();
                settings.micSwitch.performClick();
                settings.flipCameraSwitch.performClick();
                Ui.idle();
                assertFalse(CallSteps.<Boolean>sdkState(sdk, "cameraEnabled"));
                assertFalse(CallSteps.<Boolean>sdkState(sdk, "micEnabled"));
                assertFalse(CallSteps.<Boolean>sdkState(sdk, "frontCam"));
                LinearLayout ownPreview = Ui.view(room, R.id.befroreView);
                // With the camera off the room hides its own preview's first child.
                assertEquals(View.GONE, ownPreview.getChildAt(0).getVisibility());
                FURenderer beauty = VideoCommunicationHelper.sharedInstance().getFuRenderer();
                // Flipping also reaches the beauty renderer, whose facing must follow the camera
                // to match frames.
                assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, beauty.cameraFacing);
                // beauty: the panel opens and a filter choice goes to the beauty renderer (whose
                // licence is refused, so frames go out as they are)
                settings.findViewById(R.id.rl_beauty_setting).performClick();
                Ui.idle();
                assertEquals(View.VISIBLE, room.beautyControlView.getVisibility());
                room.beautyControlView.findViewById(R.id.beauty_radio_filter).performClick();
                RecyclerView filters = room.beautyControlView.filterRecyclerView;
                // Row 1 has no view holder until the list binds it, so the tap waits for it.
                Ui.waitFor("filters", () -> filters.findViewHolderForAdapterPosition(1) != null);
                filters.findViewHolderForAdapterPosition(1).itemView.performClick();
                Ui.idle();
                // The chosen filter's name is kept in the renderer's current settings under
                // filter_name.
                assertEquals(room.beautyControlView.filters.get(1).getName(), beauty.currentSetting.get("filter_name"));
                Ui.screenshot(room, "call-beauty");
            }
        }
    }

    @Test
    public void theMaleFollowsTheHostFromTheCall() throws Exception {
        try (Peer host = CallSteps.onlineHost(CallSteps.phone("685"))) {
            MainActivity main = CallSteps.male(CallSteps.phone("686"));
            CallSteps.buyDiamonds(main);
            try (CallSteps.ConnectedCall call = CallSteps.maleCallsHost(main, host)) {
                ChatRoomActivity room = call.room;
                Ui.waitFor("follow button", () -> room.mIvFollow.getVisibility() == View.VISIBLE);
                Ui.click(room, R.id.iv_follow);
                Ui.waitFor("followed", () -> room.mIvFollow.getVisibility() == View.GONE);
                // The host is newly registered, so this male's follow is her only follower and the
                // count must be exactly 1.
                assertEquals(1, host.get("mine/follow/info", Map.of()).getAsJsonObject().get("followers").getAsInt());
            }
        }
    }
}
