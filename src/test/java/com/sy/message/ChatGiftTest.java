/*
 * Checks that a gift sent from the chat is first blocked by an empty balance and then sent over
 * the IM. A host texts this new male user, and the user opens the chat and the gift sheet. Sending
 * with 0 diamonds opens the balance screen, where a Play recharge is made. The same sheet object
 * is then reused, and the test follows the gift into the chat's records, the host's push, both
 * server accounts and the sheet's balance.
 */
package com.sy.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.gson.JsonObject;
import com.sy.common.db.bean.ChatRecordBean;
import com.sy.common.view.dialog.GiftSentDialog;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Peer;
import com.sy.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.VchatServer;

/** A gift in the chat, paid from the balance (recharged first when it is too low) and sent over the IM. */
@RunWith(AppTestRunner.class)
public class ChatGiftTest {

    @Test
    public void aGiftNeedsTheBalanceAndGoesOutOverTheIm() throws Exception {
        // rechargeWithPlay needs this flag, so it is set before anything else runs.
        BillingClient.testPurchasesPaid = true;
        Peer host = Chats.host("69");
        MainActivity main = Chats.newUser("69", 1);
        long me = Chats.myId();
        host.sendText(me, "Hello there");
        ChatActivity chat = PhotoMessageTest.openChat(main, host);

        // With an empty balance the chosen rose leads to the recharge screen.
        Ui.click(chat, R.id.iv_gift);
        Ui.waitFor("the gift sheet", () -> chat.giftSentDialog != null && chat.giftSentDialog.isShowing());
        GiftSentDialog sheet = chat.giftSentDialog;
        // A newly registered user starts with a balance shown as "0", which is why the send below
        // goes to recharge.
        assertEquals("0", sheet.myDiamondView.getText().toString());
        pickFirstGift(sheet);
        sheet.sendView.performClick();
        MyBalanceActivity balance = Ui.follow(MyBalanceActivity.class);
        // The chat passes this extra to the balance screen, and the exact value is asserted as
        // given.
        assertEquals(1044, balance.getIntent().getIntExtra("EXTRA_MY_DIAMOND", 0));

        // Recharged, the sheet comes back with the new balance and the rose goes out.
        Chats.rechargeWithPlay(balance);
        Ui.follow(ChatActivity.class);
        // The sheet held from before the recharge must show again with the new balance of 100.
        Ui.waitFor("the new balance on the sheet", () -> "100".equals(sheet.myDiamondView.getText().toString()) && sheet.isShowing());
        Chats.screenshot(sheet, "chat-gift-sheet");
        sheet.sendView.performClick();
        // Status 0 is the sent state, so this waits for the server's receipt and not just the
        // local record.
        Ui.waitFor("the gift sent", () -> giftRecord(chat) != null && giftRecord(chat).getMSendStatus() == 0);
        assertEquals("Rose", giftRecord(chat).getGiftName());
        assertEquals(1, giftRecord(chat).getGiftAmount());
        JsonObject reward = host.nextPush("reward", 30_000).getAsJsonObject("data");
        assertEquals(1, reward.get("gift").getAsInt());
        // The sheet drops from 100 to 90 below, so the rose costs 10 diamonds; the server's charge
        // field reads 90, and the host's earnings become positive.
        assertEquals(90L, ((Number) VchatServer.account(me).get("charge")).longValue());
        assertTrue(((Number) VchatServer.account(host.id).get("earnings")).longValue() > 0);
        Ui.waitFor("the balance after the gift", () -> "90".equals(sheet.myDiamondView.getText().toString()));
    }

    /**
     * Clicks the first gift on the sheet's first page, waiting until its view holder exists
     * because the gifts load asynchronously; Ui.idle lets the selection settle before send is
     * tapped.
     */
    static void pickFirstGift(GiftSentDialog sheet) {
        RecyclerView page = sheet.pages.get(0);
        Ui.waitFor("the gifts", () -> page.findViewHolderForAdapterPosition(0) != null);
        page.findViewHolderForAdapterPosition(0).itemView.performClick();
        Ui.idle();
    }

    /**
     * Picks chatType 1 with msgType 5, the gift this phone sends, and returns null until it is in
     * the chat's list.
     */
    static ChatRecordBean giftRecord(ChatActivity chat) {
        for (ChatRecordBean record : chat.chatRecords) {
            if (record.getChatType() == 1 && record.getMsgType() == 5) {
                return record;
            }
        }
        return null;
    }
}
