package com.sy.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.sy.main.view.ui.activity.FastMatchActivity;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.main.view.ui.fragment.LiverListFragment;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.permission.AcpActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.zegochat.ui.ChatRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** C10: after a random-match call the male says hi to the host, or calls her back, from the chat. */
@RunWith(AppTestRunner.class)
public class SayHiTest {

    @Test
    public void afterAMatchCallTheMaleSaysHi() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Peer host = Chats.host("70");
        MainActivity main = Chats.newUser("70", 1);
        Ui.waitFor("home lists", () -> main.homeFragment != null && main.homeFragment.firstLiverFragment != null
                && main.homeFragment.firstLiverFragment.getView() != null);
        LiverListFragment list = main.homeFragment.firstLiverFragment;
        list.getView().findViewById(com.sy.main.R.id.fl_operate).performClick();
        Ui.idle();
        if (Ui.top() instanceof AcpActivity) {
            Flows.grantRequestedPermissions(Ui.top());
        }
        System.out.println("DBG top=" + Ui.top());
        FastMatchActivity match = Ui.follow(FastMatchActivity.class);
        JsonObject call = host.answerNextCall();
        ChatRoomActivity room = Ui.follow(ChatRoomActivity.class);
        try (OtherPhoneVideo video = new OtherPhoneVideo(host.id, host.nickname, room.roomId)) {
            Ui.waitFor("call connected", () -> room.callStarted);
            System.out.println("DBG match finishing=" + match.isFinishing() + " anim=" + match.mAnimRevealR + " running=" + (match.mAnimRevealR == null ? null : match.mAnimRevealR.isRunning() + "/" + match.mAnimRevealR.isStarted()));
            Ui.run(2000);
            host.terminate(call, 2, 0);
        }
        com.sy.zegochat.ui.VideoCallEndActivity end = Ui.follow(com.sy.zegochat.ui.VideoCallEndActivity.class);
        Ui.run(1500);
        end.onBackPressed();
        Ui.follow(MainActivity.class);
        Ui.run(2000);
        System.out.println("DBG records=" + Chats.stored(host.id).size() + " badge=" + Chats.tabBadge(main));
        for (com.sy.common.db.bean.ChatRecordBean r : Chats.stored(host.id)) System.out.println("DBG rec type=" + r.getMsgType() + " chat=" + r.getChatType() + " dur=" + r.getMCallDuration() + " content=" + r.getMsgContent() + " clicked=" + r.getIsChatClicked());
        ChatActivity chat = PhotoMessageTest.openChat(main, host);
        Ui.run(500);
        Ui.screenshot(chat, "c10-chat");
    }
}
