package com.sy.message;

import static org.junit.Assert.assertEquals;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.android.billingclient.api.BillingClient;
import com.sy.common.net.socket.model.JSONMessage;
import com.sy.main.view.ui.activity.FastMatchActivity;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.permission.AcpActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.OtherPhoneVideo;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.view.dialog.SimpleMessageDialog;
import com.sy.zegochat.ui.ChatRoomActivity;
import com.sy.zegochat.ui.VideoCallEndActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;

/** After a random-match call the male says hi to the host from the chat, or calls her back. */
@RunWith(AppTestRunner.class)
public class SayHiTest {

    @Test
    public void afterAMatchCallTheMaleSaysHiAndCallsBack() throws Exception {
        BillingClient.testPurchasesPaid = true;
        Peer host = Chats.host("70");
        MainActivity main = Chats.newUser("70", 1);
        matchCall(main, host);

        // The chat with her offers to say hi or to call again.
        ChatActivity chat = PhotoMessageTest.openChat(main, host);
        String note = Ui.app().getString(R.string.str_receive_say_hello_after_random_match_call_format, host.nickname);
        View entry = Chats.bubble(chat, R.id.tv_chat_content, note);
        Ui.screenshot(chat, "chat-say-hi-entry");

        // Say hi: a greeting (IM type 7) goes out, the offer goes away and her thanks come up.
        entry.findViewById(R.id.tv_say_hi).performClick();
        String hi = Ui.app().getString(R.string.str_say_hello_to_liver_after_random_match_call);
        Chats.waitForStatus(chat, hi, 0);
        JsonObject push = host.nextPush("chat", 30_000).getAsJsonObject("data");
        assertEquals(7, push.get("type").getAsInt());
        assertEquals(hi, JSON.parseObject(push.get("content").getAsString(), JSONMessage.class).getChatContent());
        String thanks = Ui.app().getString(R.string.str_liver_receive_say_hello_format, host.nickname);
        Ui.waitFor("her thanks", () -> Chats.record(chat, thanks) != null);
        Chats.bubble(chat, R.id.tv_system_tip, thanks);
        assertEquals(View.GONE, Chats.bubble(chat, R.id.tv_chat_content, note).findViewById(R.id.tv_say_hi).getVisibility());
        Ui.screenshot(chat, "chat-said-hi");

        // Call back: the free match is used up, so the balance is topped up first; then she rings.
        Chats.bubble(chat, R.id.tv_chat_content, note).findViewById(R.id.tv_call_back).performClick();
        Ui.waitFor("the low-balance notice", () -> Ui.dialog() instanceof SimpleMessageDialog && Ui.dialog().isShowing());
        assertEquals(Ui.app().getString(R.string.str_no_balance), ((TextView) Ui.dialog().findViewById(com.sy.base.R.id.tv_message)).getText().toString());
        Ui.clickInDialog(com.sy.base.R.id.btn_confirm);
        Chats.rechargeWithPlay(Ui.follow(MyBalanceActivity.class));
        Ui.follow(ChatRoomActivity.class);
        JsonObject ask = host.denyNextCall();
        assertEquals("ACTION", ask.get("source").getAsString());
        assertEquals(Chats.myId(), ask.get("sender").getAsLong());
    }

    /** From the home list's match button: the server matches him with the host, she answers, and hangs up. */
    static void matchCall(MainActivity main, Peer host) {
        Ui.waitFor("home lists", () -> main.homeFragment != null && main.homeFragment.firstLiverFragment != null
                && main.homeFragment.firstLiverFragment.getView() != null);
        main.homeFragment.firstLiverFragment.getView().findViewById(com.sy.main.R.id.fl_operate).performClick();
        Ui.idle();
        if (Ui.top() instanceof AcpActivity) {
            Flows.grantRequestedPermissions(Ui.top());
        }
        FastMatchActivity match = Ui.follow(FastMatchActivity.class);
        JsonObject call = host.answerNextCall();
        ChatRoomActivity room = Ui.follow(ChatRoomActivity.class);
        try (OtherPhoneVideo video = new OtherPhoneVideo(host.id, host.nickname, room.roomId)) {
            Ui.waitFor("call connected", () -> room.callStarted);
            // The match screen's closing reveal (600 ms on a device, timed by the render thread) never
            // ends under Robolectric: its end reaches its listeners as the render thread would send it.
            for (Animator.AnimatorListener listener : new ArrayList<>(match.mAnimRevealR.getListeners())) {
                listener.onAnimationEnd(match.mAnimRevealR);
            }
            Ui.run(2000);
            host.terminate(call, 2, 0);
        }
        VideoCallEndActivity end = Ui.follow(VideoCallEndActivity.class);
        end.onBackPressed();
        Ui.follow(MainActivity.class);
        // The call record and her note are stored once the server tells the call's length: the tab counts the note.
        Ui.waitFor("the note counted on the messages tab", () -> "1".equals(Chats.tabBadge(main)));
    }
}
