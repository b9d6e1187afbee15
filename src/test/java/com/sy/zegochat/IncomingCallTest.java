/*
 * Drives two incoming-call scenarios end to end. A host account is set up and logged in, and a
 * second registered peer with diamonds calls her. The test then acts on the incoming-call dialog.
 * Each scenario checks both sides: the screen the host lands on and the video push the caller
 * receives (ACCEPT or DENY).
 */
package com.sy.zegochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.sy.common.view.dialog.IncomingCallNotificationDialog;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.view.dialog.SimpleMessageDialog;
import com.sy.zegochat.ui.ChatRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A host answers or declines an incoming call. */
@RunWith(AppTestRunner.class)
public class IncomingCallTest {

    @Test
    public void theHostPicksUpAndTheCallRoomOpens() throws Exception {
        String phone = CallSteps.phone("651");
        CallSteps.host(phone);
        try (Peer male = CallSteps.maleWithDiamonds(CallSteps.phone("652"))) {
            // The call response's data carries the roomId that the host's call room must match
            // later.
            JsonObject ask = male.call(CallSteps.userId(phone)).getAsJsonObject("data");
            IncomingCallNotificationDialog dialog = CallSteps.incomingCall();
            assertEquals(male.nickname, dialog.nicknameView.getText().toString());
            CallSteps.screenshot(dialog, "call-incoming");
            dialog.pickUpView.performClick();
            ChatRoomActivity room = Ui.follow(ChatRoomActivity.class);
            // Waits up to 30 000 ms for the caller's next push on the video channel; its action
            // tells whether the host accepted.
            JsonObject accepted = male.nextPush("video", 30_000).getAsJsonObject("data");
            assertEquals("ACCEPT", accepted.get("action").getAsString());
            assertEquals(ask.get("roomId").getAsLong(), room.roomId);
            assertEquals(male.id, room.otherUser.getId());
            // The host answered this call rather than placed it, so the room must not mark her as
            // the caller.
            assertFalse(room.caller);
        }
    }

    @Test
    public void aDeclinedOrMissedCallLeavesACallRecord() throws Exception {
        String phone = CallSteps.phone("653");
        MainActivity main = CallSteps.host(phone);
        // The host's id is read once and reused for both calls and for counting the call records.
        long me = CallSteps.userId(phone);
        try (Peer male = CallSteps.maleWithDiamonds(CallSteps.phone("654"))) {
            // declined: the caller hears DENY
            male.call(me);
            CallSteps.incomingCall().hangUpView.performClick();
            Ui.follow(MainActivity.class);
            JsonObject deny = male.nextPush("video", 30_000).getAsJsonObject("data");
            assertEquals("DENY", deny.get("action").getAsString());
            // not answered in 60 s: the missed-call notice; then the caller gives up
            JsonObject call = male.call(me).getAsJsonObject("data");
            CallSteps.incomingCall();
            Ui.advance(60_000);
            SimpleMessageDialog missed = CallSteps.shownMessage(R.string.str_you_have_a_missed_call);
            male.cancel(call);
            // One record is for the declined call and one for the missed call; the wait polls
            // until the count is exactly 2.
            Ui.waitFor("two call records", () -> CallSteps.callRecords(me, male.id) == 2);
            missed.findViewById(R.id.btn_confirm).performClick();
            // Confirming the notice must return to the same MainActivity instance, not a new one.
            assertTrue(Ui.follow(MainActivity.class) == main);
        }
    }
}
