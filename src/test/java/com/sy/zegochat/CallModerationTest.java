package com.sy.zegochat;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.zegochat.ui.ChatRoomActivity;
import com.sy.zegochat.ui.ContainerDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.VchatServer;

/** The moderation snapshots of a call, their warnings and the end for illegal content. */
@RunWith(AppTestRunner.class)
public class CallModerationTest {

    @Test
    public void flaggedSnapshotsWarnTheHostThenEndTheCall() throws Exception {
        // the operator's settings: check the host's video every 2 s, also after a gift
        VchatServer.setConfig("video_detect_sec", "2");
        VchatServer.setConfig("gift_detect_sec", "0");
        // the moderation service finds nudity in every picture uploaded from now on
        VchatServer.flagImage(VchatServer.rootUrl() + "files/");
        try (Peer host = CallSteps.onlineHost(CallSteps.phone("711"))) {
            MainActivity main = CallSteps.male(CallSteps.phone("712"));
            CallSteps.buyDiamonds(main);
            try (CallSteps.ConnectedCall call = CallSteps.maleCallsHost(main, host)) {
                ChatRoomActivity room = call.room;
                CallSteps.surfaces(room);
                // below the limit each flagged picture warns the host
                for (int warning = 1; warning < 3; warning++) {
                    JsonObject tip = host.nextPush("video", 15000).getAsJsonObject("data");
                    assertEquals("TIP", tip.get("action").getAsString());
                }
                // at the limit the call ends for illegal content on both sides
                JsonObject end = host.nextPush("video", 15000).getAsJsonObject("data");
                assertEquals("TERMINATE", end.get("action").getAsString());
                assertEquals("TERMINATE_EROTIC", end.get("terminate").getAsString());
                ContainerDialogActivity notice = Ui.follow(ContainerDialogActivity.class);
                assertEquals(4, notice.dialogType);
            }
        }
    }

    @Test
    public void theHostIsWarnedThenTheCallEndsForHerIllegalContent() throws Exception {
        String phone = CallSteps.phone("713");
        CallSteps.host(phone);
        long me = CallSteps.userId(phone);
        try (Peer male = CallSteps.maleWithDiamonds(CallSteps.phone("714"));
             CallSteps.ConnectedCall call = CallSteps.hostAnswersMale(male, me)) {
            // the caller's moderation flags her video: a warning she must acknowledge
            CallSteps.peerWarns(male, me, call.room.roomId);
            Ui.waitFor("warning", () -> call.room.warningDialog != null && call.room.warningDialog.isShowing());
            assertEquals(Ui.app().getString(R.string.str_mine_illegal_live_warning_tips),
                    call.room.warningDialog.messageView.getText().toString());
            CallSteps.peerWarns(male, me, call.room.roomId);
            // the third warning (the configured limit) ends the call on her side
            CallSteps.peerWarns(male, me, call.room.roomId);
            ContainerDialogActivity notice = Ui.follow(ContainerDialogActivity.class);
            assertEquals(3, notice.dialogType);
            assertEquals(true, call.room.isFinishing() || call.room.isDestroyed());
        }
    }
}
