/*
 * Sets the host's nation to Vietnam on the server and has her text the new user. The chat is then
 * reached through the strangers list and her profile's message button, once the profile shows that
 * nation. With the translator on, a sent text is stored and pushed with a translate content of "["
 * + countrySimpleName + "] " followed by the text. After the translator icon is clicked, the next
 * text carries no translation.
 */
package com.sy.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.sy.common.db.bean.ChatRecordBean;
import com.sy.common.net.socket.model.JSONMessage;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.message.view.ui.activity.StrangersMessageListActivity;
import com.sy.message.view.ui.fragment.MessageFragment;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Peer;
import com.sy.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A text to someone of another country goes out with its translation (the server's translator/ path). */
@RunWith(AppTestRunner.class)
public class TranslateTest {

    @Test
    public void aTextToAnotherCountryIsSentWithItsTranslation() throws Exception {
        Peer host = Chats.host("65");
        // The nation is saved before the new user exists, so it is already set when her profile is
        // fetched.
        host.postBody("mine/save", "{\"nation\":\"Vietnam\"}");
        MainActivity main = Chats.newUser("65", 1);
        host.sendText(Chats.myId(), "Halo");
        MessageFragment messages = Chats.messagesTab(main);
        Ui.waitFor("the strangers row", () -> messages.hasStrangersHeader);
        messages.strangersHeaderView.performClick();
        StrangersMessageListActivity strangers = Ui.follow(StrangersMessageListActivity.class);
        // Her profile (from her avatar in the list) says she lives in Vietnam; its message button opens the chat.
        Chats.waitForRow(strangers.messageListView, host.nickname).findViewById(R.id.iv_header).performClick();
        PersonalDetailsActivity profile = Ui.follow(PersonalDetailsActivity.class);
        // The wait covers both the message button, which is clicked next, and the nation, which
        // the chat's translator state is checked against.
        Ui.waitFor("her profile", () -> Ui.view(profile, R.id.ll_message).getVisibility() == View.VISIBLE
                && "Vietnam".equals(PersonalDetailsActivity.getNation(profile)));
        Ui.click(profile, R.id.ll_message);
        ChatActivity chat = Ui.follow(ChatActivity.class);

        // She lives in another country: the translator is on.
        assertTrue(chat.translatorButton.isSelected());
        Chats.send(chat, "How are you today");
        ChatRecordBean sent = Chats.waitForStatus(chat, "How are you today", 0);
        // For example, if countrySimpleName were "ab", the expected text would be "[ab] How are
        // you today".
        String translation = "[" + chat.countrySimpleName + "] How are you today";
        assertEquals(translation, sent.getTranslateContent());
        View bubble = Chats.bubble(chat, R.id.tv_chat_content, "How are you today");
        assertEquals(translation, Chats.text(bubble, R.id.tv_chat_translate));
        // The host's next chat push carries the message as a JSON string in data.content. It is
        // parsed with fastjson so both the text and its translation can be compared.
        JSONMessage received = JSON.parseObject(host.nextPush("chat", 30_000).getAsJsonObject("data").get("content").getAsString(), JSONMessage.class);
        assertEquals("How are you today", received.getChatContent());
        assertEquals(translation, received.getTranslateContent());
        Ui.screenshot(chat, "chat-translated");

        // Switched off, the next text goes out as it is.
        Ui.click(chat, R.id.iv_translator);
        Chats.send(chat, "See you");
        // The second text is awaited until its status is 0, and its translate content must then be
        // null.
        assertNull(Chats.waitForStatus(chat, "See you", 0).getTranslateContent());
    }
}
