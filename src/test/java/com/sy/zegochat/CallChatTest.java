/*
 * Covers text chat inside a connected call. A host peer comes online and is moved to another
 * country; the male user buys diamonds and calls her. Text typed in the room reaches the host as a
 * "chat" push with its translation attached. Her reply then appears in the room's message list.
 * Try-with-resources closes the call before the host peer.
 */
package com.sy.zegochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.sy.common.net.socket.model.JSONMessage;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.zegochat.ui.ChatRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Text chat with translation in a call. */
@RunWith(AppTestRunner.class)
public class CallChatTest {

    @Test
    public void textInACallGoesOutTranslatedAndRepliesShowInTheRoom() throws Exception {
        try (Peer host = CallSteps.onlineHost(CallSteps.phone("671"))) {
            // Putting the host in another country makes the room turn translation on.
            CallSteps.moveTo(host, "Philippines");
            String phone = CallSteps.phone("672");
            MainActivity main = CallSteps.male(phone);
            CallSteps.buyDiamonds(main);
            try (CallSteps.ConnectedCall call = CallSteps.maleCallsHost(main, host)) {
                ChatRoomActivity room = call.room;
                Ui.click(room, R.id.iv_input);
                assertEquals(View.VISIBLE, room.editAreaView.getVisibility());
                // the host's country differs: the text goes out with its translation into her language
                assertTrue(room.mIvTranslator.isSelected());
                // The target language follows the host's country.
                assertEquals("fil", room.translateTargetLang);
                Ui.type(room, R.id.et_message, "Hello there");
                Ui.click(room, R.id.btn_send);
                // Waits up to 30_000 for the host's next "chat" push.
                JsonObject chat = host.nextPush("chat", 30_000).getAsJsonObject("data");
                // The push's content is a JSON string, parsed with fastjson into the app's message
                // model.
                JSONMessage sent = JSON.parseObject(chat.get("content").getAsString(), JSONMessage.class);
                assertEquals("Hello there", sent.getChatContent());
                // The expected translation is the text prefixed with the target language in
                // brackets, e.g. "[fil] Hello there".
                assertEquals("[" + room.translateTargetLang + "] Hello there", sent.getTranslateContent());
                // the host answers: the reply shows in the call's message list
                host.sendText(CallSteps.userId(phone), "Hi!");
                // Two entries: the sent text at index 0 and the host's reply at index 1.
                Ui.waitFor("reply shown", () -> room.messageList.size() == 2);
                assertEquals("Hi!", room.messageList.get(1).getChatContent());
                Ui.screenshot(room, "call-chat");
            }
        }
    }
}
