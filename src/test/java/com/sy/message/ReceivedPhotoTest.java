/*
 * Checks what tapping a photo received in a chat does, for two new users made with different
 * second arguments to Chats.newUser. In each test a peer sends an image whose URL points at the
 * stub server's static path, and the chat is opened through PhotoMessageTest.openChat. The bubble
 * found by Chats.bubble is then read: the lock label's visibility goes with whether the tap leads
 * to the VIP dialog or to the photo preview.
 */
package com.sy.message;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.sy.main.view.ui.activity.MainActivity;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.mine.view.ui.activity.VipPrivilegesDialogActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.view.album.page.PhotoPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import stubs.server.VchatServer;

/** A received photo opens in the preview; a male without VIP gets the VIP offer instead. */
@RunWith(AppTestRunner.class)
public class ReceivedPhotoTest {

    @Test
    public void aMaleWithoutVipSeesTheLockAndIsOfferedVip() throws Exception {
        Peer host = Chats.host("67");
        MainActivity main = Chats.newUser("67", 1);
        String url = VchatServer.rootUrl() + "static/photo-" + host.id + ".png";
        host.sendMedia(Chats.myId(), 1, url, 0);

        ChatActivity chat = PhotoMessageTest.openChat(main, host);
        View bubble = Chats.bubble(chat, R.id.tv_vip_lock, Ui.app().getString(R.string.str_main_vip_only));
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.tv_vip_lock).getVisibility());
        Ui.screenshot(chat, "chat-locked");
        bubble.findViewById(R.id.iv_chat_photo).performClick();
        VipPrivilegesDialogActivity vip = Ui.follow(VipPrivilegesDialogActivity.class);
        // The dialog is expected to open on privilege index 3. The -1 default makes a missing
        // extra fail the check rather than match.
        assertEquals(3, vip.getIntent().getIntExtra("EXTRA_PRIVILEGES_INDEX", -1));
    }

    @Test
    public void aFemaleOpensTheReceivedPhoto() throws Exception {
        // Unlike Chats.host, this sender is registered with Peer.register and has to connect to
        // the IM itself before it can send.
        Peer male = Peer.register(Chats.phone("67"), 1);
        male.connectIm();
        MainActivity main = Chats.newUser("67", 2);
        String url = VchatServer.rootUrl() + "static/photo-" + male.id + ".png";
        // This exact URL is compared later with the preview's path list.
        male.sendMedia(Chats.myId(), 1, url, 0);

        ChatActivity chat = PhotoMessageTest.openChat(main, male);
        View bubble = Chats.bubble(chat, R.id.tv_vip_lock, Ui.app().getString(R.string.str_main_vip_only));
        assertEquals(View.GONE, bubble.findViewById(R.id.tv_vip_lock).getVisibility());
        bubble.findViewById(R.id.iv_chat_photo).performClick();
        PhotoPreviewActivity preview = Ui.follow(PhotoPreviewActivity.class);
        List<String> paths = preview.getIntent().getStringArrayListExtra("extra_paths");
        // The preview gets exactly one path, the URL sent above.
        assertEquals(new ArrayList<>(List.of(url)), paths);
        Ui.run(500);
        Ui.screenshot(preview, "chat-preview");
    }
}
