/*
 * Two tests drive a male on this phone calling a host who is a Peer on the other phone, using
 * CallSteps for registration, diamonds and the list call, and VchatServer for settings, the clock
 * and balances. The first follows one connected call from both video streams through the timer,
 * price label and top-up tip to a hang-up that bills one minute. The second has the host end the
 * call, then the male rates and tags her on the end screen and her home page on the server shows
 * them. Diamonds are bought before calling, and each host video is opened only after she answers.
 */
package com.sy.zegochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.sy.main.view.ui.activity.MainActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.OtherPhoneVideo;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.zegochat.ui.ChatRoomActivity;
import com.sy.zegochat.ui.VideoCallEndActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.VchatServer;

/** The call room of a male who called a host. */
@RunWith(AppTestRunner.class)
public class CallRoomTest {

    /**
     * The 99 s threshold is a server-wide setting, so the finally block puts it back to 60 even
     * when an assertion fails.
     */
    @Test
    public void roomPublishesAndPlaysCountsTimeBillsPerMinuteAndHangsUp() throws Exception {
        // the operator's setting: warn when less than 99 s of talk are left
        VchatServer.setConfig("video_chat_not_enough_sec", "99");
        try (Peer host = CallSteps.onlineHost(CallSteps.phone("641"))) {
            String phone = CallSteps.phone("642");
            MainActivity main = CallSteps.male(phone);
            long me = CallSteps.userId(phone);
            CallSteps.buyDiamonds(main);
            // Read after the purchase and before the call, so the last assertion sees only what
            // the call cost.
            long bought = CallSteps.charge(me);
            ChatRoomActivity room = CallSteps.callFromList(main, host);
            host.answerNextCall();
            // The host's stream is published into the male's room id; the try closes it before the
            // host Peer closes.
            try (OtherPhoneVideo hostVideo = new OtherPhoneVideo(host.id, host.nickname, room.roomId)) {
                Ui.waitFor("call connected", () -> room.callStarted);
                // each side publishes its own id and plays the other's
                Ui.waitFor("male stream seen by the host", () -> hostVideo.streams.contains(String.valueOf(me)));
                // The male plays the stream named by the host's id, as the host plays the one
                // named by his.
                assertTrue(room.liveRoomIds.contains(String.valueOf(host.id)));
                // The timer reads HH:MM:SS from zero, so seeing 00:00:02 shows it ticks once a
                // second after the call starts.
                Ui.waitFor("timer", () -> "00:00:02".equals(Ui.text(room, R.id.tv_count_time)));
                assertEquals(Ui.app().getString(R.string.str_per_min_format, String.valueOf(room.otherUser.getChatPrice())),
                        Ui.text(room, R.id.tv_money_area));
                // less than 99 s of talk for the balance: the top-up tip shows
                Ui.waitFor("top-up tip", () -> room.mTvTopupTip.getVisibility() == View.VISIBLE);
                Ui.screenshot(room, "call-room");
                // half a minute later the male hangs up: one started minute is billed
                VchatServer.advanceClock(30_000);
                Ui.click(room, R.id.iv_end_call);
                // the confirmation's left button ends the call
                CallSteps.shownMessage(R.string.str_end_call_confirm).findViewById(R.id.btn_cancel).performClick();
                Ui.follow(VideoCallEndActivity.class);
                assertEquals(bought - room.otherUser.getChatPrice(), CallSteps.charge(me));
            }
        } finally {
            VchatServer.setConfig("video_chat_not_enough_sec", "60");
        }
    }

    @Test
    public void afterTheHostHangsUpTheMaleRatesAndTagsHer() throws Exception {
        try (Peer host = CallSteps.onlineHost(CallSteps.phone("643"))) {
            MainActivity main = CallSteps.male(CallSteps.phone("644"));
            CallSteps.buyDiamonds(main);
            ChatRoomActivity room = CallSteps.callFromList(main, host);
            JsonObject call = host.answerNextCall();
            try (OtherPhoneVideo hostVideo = new OtherPhoneVideo(host.id, host.nickname, room.roomId)) {
                Ui.waitFor("call connected", () -> room.callStarted);
                // The host ends the call from her side, passing the call as she received it, so
                // the end screen opens here without a male tap.
                host.terminate(call, 5, room.otherUser.getChatPrice());
            }
            VideoCallEndActivity end = Ui.follow(VideoCallEndActivity.class);
            RecyclerView labels = Ui.view(end, R.id.recyler_view);
            ((RatingBar) Ui.view(end, R.id.rating_bar)).setRating(4);
            // findViewHolderForAdapterPosition returns null until a row is bound, so the wait
            // needs at least two items and row 1 laid out.
            Ui.waitFor("labels", () -> labels.getAdapter() != null && labels.getAdapter().getItemCount() > 1
                    && labels.findViewHolderForAdapterPosition(1) != null);
            // the first label comes chosen; the male picks a second one
            TextView second = labels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_video_label);
            second.performClick();
            // Lets the click's selection settle before the first label is read for the final
            // check.
            Ui.idle();
            TextView first = labels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_video_label);
            Ui.screenshot(end, "call-rate");
            Ui.click(end, R.id.tv_submit);
            Ui.follow(MainActivity.class);
            JsonObject page = host.get("index/home", Map.of("targetId", String.valueOf(host.id))).getAsJsonObject();
            assertEquals(4.0, page.get("star").getAsDouble(), 0.001);
            String tags = page.get("labelVos").toString();
            // The tags JSON is the failure message, so a miss shows which labels the server holds.
            assertTrue(tags, tags.contains(first.getText().toString()) && tags.contains(second.getText().toString()));
        }
    }
}
