/*
 * Covers a male calling a host from the popular host list, with the host played by a peer account.
 * The first test walks the balance gate. Without diamonds, the call is refused with a recharge
 * offer. After buying diamonds, the call goes through, and the host's peer gets a request whose
 * sender, receiver and roomId must match the call screen. The second test checks the toasts shown
 * when the host is busy on another call and after her peer disconnects.
 */
package com.sy.zegochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.main.view.ui.fragment.LiverListFragment;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.zegochat.ui.ChatRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A male calls a host from the host list. */
@RunWith(AppTestRunner.class)
public class OutgoingCallTest {

    @Test
    public void callFromListNeedsOneMinuteOfBalanceThenRingsTheHost() throws Exception {
        try (Peer host = CallSteps.onlineHost(CallSteps.phone("631"))) {
            String phone = CallSteps.phone("632");
            MainActivity main = CallSteps.male(phone);
            LiverListFragment list = CallSteps.popularListWith(main, host.id);
            // no diamonds: the gate offers a recharge
            CallSteps.tapCall(list, host);
            // Confirming the no-balance message is what opens the balance screen that follow waits
            // for.
            CallSteps.shownMessage(com.sy.common.R.string.str_no_balance).findViewById(R.id.btn_confirm).performClick();
            MyBalanceActivity balance = Ui.follow(MyBalanceActivity.class);
            Ui.screenshot(balance, "call-recharge");
            balance.onBackPressed();
            Ui.follow(MainActivity.class);
            // The host's call request must name this id as its sender.
            long me = CallSteps.userId(phone);
            CallSteps.buyDiamonds(main);
            // enough for a minute: the host's phone rings and the call screen opens
            Ui.run(1600); // a second tap on the same card within 1.5 s is taken as a double tap
            CallSteps.tapCall(list, host);
            ChatRoomActivity room = Ui.follow(ChatRoomActivity.class);
            JsonObject ask = host.answerNextCall();
            assertEquals(me, ask.get("sender").getAsLong());
            assertEquals(host.id, ask.get("receiver").getAsLong());
            assertEquals(room.roomId, ask.get("roomId").getAsLong());
            assertEquals(host.id, room.otherUser.getId());
            // The male placed this call, so the room marks him as the caller.
            assertTrue(room.caller);
            Ui.screenshot(room, "call-room-from-list");
        }
    }

    @Test
    public void aBusyOrOfflineHostAnswersWithAToast() throws Exception {
        try (Peer host = CallSteps.onlineHost(CallSteps.phone("633"));
             Peer other = Peer.register(CallSteps.phone("634"), 1)) {
            MainActivity main = CallSteps.male(CallSteps.phone("635"));
            CallSteps.buyDiamonds(main);
            LiverListFragment list = CallSteps.popularListWith(main, host.id);
            // another male is on a call with the host
            other.connectIm();
            other.buysDiamonds(1);
            JsonObject call = other.call(host.id).getAsJsonObject("data");
            host.answerNextCall();
            CallSteps.tapCall(list, host);
            Ui.waitFor("busy toast", () -> Ui.app().getString(R.string.str_the_user_is_busy).equals(Ui.toast()));
            // Ends the other male's call before the offline case, so that attempt can't be
            // answered as busy.
            other.terminate(call, 10, 0);
            // the host has gone offline
            host.close();
            // Waits past the double-tap window so the next tap on the card counts as a new call.
            Ui.run(1600);
            CallSteps.tapCall(list, host);
            Ui.waitFor("offline toast", () -> Ui.app().getString(R.string.str_the_user_is_offline).equals(Ui.toast()));
            // Neither toast may move the app off the main screen.
            assertTrue(main == Ui.top());
        }
    }
}
