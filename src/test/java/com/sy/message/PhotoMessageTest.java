/*
 * Checks that a photo picked from the gallery is uploaded and then sent over the IM as a type 1
 * message. A fake gallery with one photo is installed, and the user opens a host's chat and picks
 * the photo from the chooser. The test waits for the sent record, then compares its local path and
 * server URL with the host's push. It also downloads the file from that URL and checks its size.
 * The openChat helper here is reused by CallRecordTest and ChatGiftTest.
 */
package com.sy.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.sy.common.PhoneGallery;
import com.sy.common.db.bean.ChatRecordBean;
import com.sy.common.net.socket.model.JSONMessage;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.message.view.ui.activity.StrangersMessageListActivity;
import com.sy.message.view.ui.fragment.MessageFragment;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.view.album.page.PhotoChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/** A photo from the phone's gallery goes up to the server and out over the IM (type 1). */
@RunWith(AppTestRunner.class)
public class PhotoMessageTest {

    @Test
    public void aPhotoChosenFromTheGalleryIsUploadedAndSent() throws Exception {
        PhoneGallery.install();
        // The gallery holds just this one 320 by 240 photo, which is why the chooser below waits
        // for a single item.
        File photo = PhoneGallery.addPhoto("beach.jpg", 320, 240);
        Peer host = Chats.host("66");
        MainActivity main = Chats.newUser("66", 1);
        host.sendText(Chats.myId(), "Send me a picture");
        ChatActivity chat = openChat(main, host);

        Ui.click(chat, R.id.iv_photo);
        PhotoChooseActivity chooser = Ui.follow(PhotoChooseActivity.class);
        RecyclerView grid = chooser.recyclerView;
        Ui.waitFor("the gallery's photo", () -> grid.getAdapter().getItemCount() == 1);
        // Ui.advance lets the grid lay out, so the view holder at position 0 exists before it is
        // clicked.
        Ui.advance(50);
        Ui.screenshot(chooser, "chat-chooser");
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Back in the chat the photo is uploaded, then sent as an IM message of type 1.
        Ui.follow(ChatActivity.class);
        // Status 0 is reached only after the upload and the IM receipt, so until then the record
        // may exist with another status.
        Ui.waitFor("the photo sent", () -> photoRecord(chat) != null && photoRecord(chat).getMSendStatus() == 0);
        ChatRecordBean sent = photoRecord(chat);
        // The record keeps both the local file path and the server URL it was uploaded to.
        assertEquals(photo.getAbsolutePath(), sent.getUrl());
        assertTrue(sent.getNetUrl().startsWith(System.getProperty("vchat.server.url") + "files/"));
        JsonObject push = host.nextPush("chat", 30_000).getAsJsonObject("data");
        assertEquals(1, push.get("type").getAsInt());
        // The push's content is a JSON string in the JSONMessage shape, parsed with fastjson, and
        // its chat content is the uploaded URL.
        assertEquals(sent.getNetUrl(), JSON.parseObject(push.get("content").getAsString(), JSONMessage.class).getChatContent());
        try (InputStream in = new URL(sent.getNetUrl()).openStream()) {
            // The download must have the same byte length as the local file, which shows the
            // upload arrived whole.
            assertEquals(photo.length(), in.readAllBytes().length);
        }
        Ui.screenshot(chat, "chat-photo-sent");
    }

    /**
     * Picks chatType 1 with msgType 1, the photo this phone sent, or null while it is not in the
     * list yet.
     */
    static ChatRecordBean photoRecord(ChatActivity chat) {
        for (ChatRecordBean record : chat.chatRecords) {
            if (record.getChatType() == 1 && record.getMsgType() == 1) {
                return record;
            }
        }
        return null;
    }

    /**
     * Opens a peer's chat through the messages tab, the strangers row and that peer's row, so the
     * peer must still be a stranger; unlike ChatTest's helper, it taps the strangers row without a
     * pause first.
     */
    static ChatActivity openChat(MainActivity main, Peer host) {
        MessageFragment messages = Chats.messagesTab(main);
        Ui.waitFor("the strangers row", () -> messages.hasStrangersHeader);
        messages.strangersHeaderView.performClick();
        StrangersMessageListActivity strangers = Ui.follow(StrangersMessageListActivity.class);
        Chats.waitForRow(strangers.messageListView, host.nickname).findViewById(R.id.rl_message).performClick();
        return Ui.follow(ChatActivity.class);
    }
}
