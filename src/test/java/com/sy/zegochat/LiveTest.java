package com.sy.zegochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.google.gson.JsonObject;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.OtherPhoneVideo;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.zegochat.ui.ChatRoomActivity;
import com.sy.zegochat.ui.FuBeautyActivity;
import com.sy.zegochat.ui.VideoCallEndActivity;
import com.sy.zegochat.ui.FuBeautyService;
import com.sy.zegochat.ui.dialog.ConfirmDialog;
import com.sy.zegochat.ui.PushStreamService;
import com.faceunity.wrapper.faceunity;

import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;

import stubs.server.VchatServer;
import org.junit.runner.RunWith;

/** A host goes live, her minimised live, a call while she is live. */
@RunWith(AppTestRunner.class)
public class LiveTest {

    @Test
    public void aHostGoesLiveAfterTheFaceCheckWithoutBeautyAndEndsIt() throws Exception {
        String phone = CallSteps.phone("701");
        MainActivity main = CallSteps.readyHostLogsIn(phone, "Mia");
        long me = CallSteps.userId(phone);
        try (Peer viewer = Peer.register(CallSteps.phone("702"), 1)) {
        FuBeautyActivity beauty = CallSteps.goLive(main);
        // the face check found her face: the live is created and her stream published
        Ui.waitFor("live created", () -> CallSteps.liveId(viewer, me) > 0);
        Ui.waitFor("publishing", () -> beauty.findViewById(R.id.ll_tips).getVisibility() == View.GONE
                && com.sy.zegochat.controller.ZegoLiveStreamController.getInstance().isRoomLogin());
        assertTrue(PushStreamService.isServiceRunning());
        // the beauty renderer's licence is refused: the live goes out without beauty
        assertEquals(0, faceunity.fuIsLibraryInit());
        try (OtherPhoneVideo watching = OtherPhoneVideo.watch(viewer.id, viewer.nickname, CallSteps.liveId(viewer, me))) {
            Ui.waitFor("her stream in the live room", () -> watching.streams.contains(
                    com.sy.helper.StringHelper.ls(R.string.str_live_stream_id_format, me)));
            Ui.screenshot(beauty, "live-live");
            // she ends the live
            Ui.click(beauty, R.id.iv_close);
            Ui.follow(MainActivity.class);
            Ui.waitFor("live ended", () -> CallSteps.liveId(viewer, me) == 0 && !PushStreamService.isServiceRunning());
        }
        }
    }

    @Test
    public void theLiveShrinksToAFloatingWindowAndComesBack() throws Exception {
        String phone = CallSteps.phone("703");
        MainActivity main = CallSteps.readyHostLogsIn(phone, "Lia");
        long me = CallSteps.userId(phone);
        try (Peer viewer = Peer.register(CallSteps.phone("704"), 1)) {
            FuBeautyActivity beauty = CallSteps.goLive(main);
            Ui.waitFor("live created", () -> CallSteps.liveId(viewer, me) > 0);
            long liveId = CallSteps.liveId(viewer, me);
            Ui.click(beauty, R.id.small_window);
            // drawing over other apps needs the user's leave, given in the system settings
            ConfirmDialog ask = (ConfirmDialog) Ui.dialog();
            ask.findViewById(R.id.btn_confirm).performClick();
            Ui.idle();
            Intent settings = Ui.externalIntents().get(Ui.externalIntents().size() - 1);
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
            ShadowSettings.setCanDrawOverlays(true);
            shadowOf(beauty).receiveResult(settings, Activity.RESULT_OK, null);
            Ui.follow(MainActivity.class);
            // the live goes on in a small window over the other screens
            assertTrue(FuBeautyService.isServiceRunning());
            assertTrue(PushStreamService.isServiceRunning());
            assertEquals(liveId, CallSteps.liveId(viewer, me));
            View window = CallSteps.floatingWindow();
            Ui.screenshot(main, "live-main");
            // a tap on it brings the live screen back
            CallSteps.findTexture(window).performClick();
            Ui.follow(FuBeautyActivity.class);
            assertFalse(FuBeautyService.isServiceRunning());
            assertEquals(liveId, CallSteps.liveId(viewer, me));
        }
    }

    @Test
    public void aCallWhileLiveIsTakenAtOnceAndTheLiveComesBackAfterIt() throws Exception {
        // the operator's setting: leaving the call's end screen takes the host back to her live
        VchatServer.setConfig("back_auto_live", "1");
        String phone = CallSteps.phone("705");
        MainActivity main = CallSteps.readyHostLogsIn(phone, "Ana");
        long me = CallSteps.userId(phone);
        try (Peer male = CallSteps.maleWithDiamonds(CallSteps.phone("706"))) {
            CallSteps.goLive(main);
            Ui.waitFor("live created", () -> CallSteps.liveId(male, me) > 0);
            // a call comes in while she is live: it is accepted without asking her
            JsonObject call = male.call(me).getAsJsonObject("data");
            ChatRoomActivity room = Ui.follow(ChatRoomActivity.class);
            JsonObject accepted = male.nextPush("video", 30_000).getAsJsonObject("data");
            assertEquals("ACCEPT", accepted.get("action").getAsString());
            assertEquals(call.get("roomId").getAsLong(), room.roomId);
            assertTrue(room.needLiveAgain);
            Ui.waitFor("live ended for the call", () -> CallSteps.liveId(male, me) == 0 && !PushStreamService.isServiceRunning());
            // the caller hangs up; after the call screen she is live again
            try (OtherPhoneVideo maleVideo = new OtherPhoneVideo(male.id, male.nickname, room.roomId)) {
                Ui.waitFor("call connected", () -> room.callStarted);
                male.terminate(call, 5, 36);
            }
            VideoCallEndActivity end = Ui.follow(VideoCallEndActivity.class);
            Ui.click(end, R.id.iv_back);
            FuBeautyActivity again = Ui.follow(FuBeautyActivity.class);
            CallSteps.surfaces(again);
            Ui.waitFor("live again", () -> CallSteps.liveId(male, me) > 0);
        } finally {
            VchatServer.setConfig("back_auto_live", "0");
        }
    }
}
