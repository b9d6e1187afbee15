/*
 * Covers gifts during a call, from both sides. In the first test the caller's balance has to keep
 * a minute of talk after a gift, so a rose first opens the recharge screen. After recharging, two
 * roses sent in a row are paid, pushed to the host, animated and each recorded as sent. In the
 * second test this device is the host, and a gift paid by the calling peer plays on her call
 * screen and leaves one record.
 */
package com.sy.zegochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.sy.common.db.greendao.ChatRecordBeanDao;
import com.sy.common.db.helper.DbHelper;
import com.sy.common.view.dialog.GiftSentDialog;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.zegochat.ui.ChatRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Gifts in a call. */
@RunWith(AppTestRunner.class)
public class CallGiftTest {

    @Test
    public void aGiftMustLeaveAMinuteOfTalk() throws Exception {
        try (Peer host = CallSteps.onlineHost(CallSteps.phone("661"))) {
            String phone = CallSteps.phone("662");
            MainActivity main = CallSteps.male(phone);
            long me = CallSteps.userId(phone);
            CallSteps.buyDiamonds(main);
            long bought = CallSteps.charge(me);
            try (CallSteps.ConnectedCall call = CallSteps.maleCallsHost(main, host)) {
                ChatRoomActivity room = call.room;
                // the first minute is taken from the balance: a rose (10) would leave less than
                // a minute of talk, so the recharge screen opens instead
                Ui.waitFor("first minute taken", () -> room.balance == bought - room.otherUser.getChatPrice());
                Ui.click(room, R.id.ic_gift);
                GiftSentDialog gifts = CallSteps.giftSheet(room);
                CallSteps.pickGift(gifts, "Rose");
                CallSteps.screenshot(gifts, "call-gifts");
                gifts.sendView.performClick();
                // Buying the first pack here returns the user to the call room.
                CallSteps.buyFirstPack(Ui.follow(MyBalanceActivity.class));
                Ui.follow(ChatRoomActivity.class);
                long recharged = CallSteps.charge(me);
                assertTrue(recharged > bought);
                // now the rose is sent: the host gets it and it flies across the call screen
                Ui.waitFor("balance refreshed", () -> room.balance > room.otherUser.getChatPrice() + 10);
                Ui.click(room, R.id.ic_gift);
                CallSteps.pickGift(CallSteps.giftSheet(room), "Rose");
                // two roses in a row, the second sent before the first is answered
                gifts.sendView.performClick();
                gifts.sendView.performClick();
                Ui.idle();
                JsonObject reward = host.nextPush("reward", 30_000).getAsJsonObject("data");
                // The first reward push carries one gift of amount one, so each rose is pushed
                // separately.
                assertEquals(1, reward.get("gift").getAsInt());
                assertEquals(1, reward.get("amount").getAsInt());
                // Two roses at 10 each take 20 from the balance bought after the recharge.
                Ui.waitFor("gifts paid", () -> CallSteps.charge(me) == recharged - 20);
                assertTrue(room.rewardLayout.getChildCount() > 0);
                // each rose's record is kept as sent once its own answer comes
                Ui.waitFor("both roses recorded as sent", () -> DbHelper.getDaoSession().getChatRecordBeanDao().queryBuilder()
                        .where(ChatRecordBeanDao.Properties.MsgType.eq(5), ChatRecordBeanDao.Properties.ChatId.eq(host.id),
                                ChatRecordBeanDao.Properties.MSendStatus.eq(0)).count() == 2);
            }
        }
    }

    @Test
    public void aGiftFromTheCallerFliesAcrossTheHostsCallScreen() throws Exception {
        String phone = CallSteps.phone("663");
        // This device registers as the host; the caller is a separate peer.
        CallSteps.host(phone);
        long me = CallSteps.userId(phone);
        try (Peer male = CallSteps.maleWithDiamonds(CallSteps.phone("664"));
             CallSteps.ConnectedCall call = CallSteps.hostAnswersMale(male, me)) {
            JsonObject paid = CallSteps.peerSendsCallGift(male, me, call.room.roomId, "Kiss");
            // A code of 0 means the server accepted and paid the peer's gift.
            assertEquals(0, paid.get("code").getAsInt());
            Ui.waitFor("gift animation", () -> call.room.rewardLayout.getChildCount() > 0);
            Ui.screenshot(call.room, "call-received");
            // Exactly one record of type 5 exists between the host and the caller.
            assertEquals(1, CallSteps.records(me, male.id, 5));
        }
    }
}
