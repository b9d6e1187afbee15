package com.sy.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.sy.common.db.bean.ChatRecordBean;
import com.sy.common.net.socket.model.JSONMessage;
import com.sy.common.view.dialog.VoiceSentDialog;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.manager.VoiceManager;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Peer;
import com.sy.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** A voice message recorded in the chat goes up to the server and out over the IM (type 2). */
@RunWith(AppTestRunner.class)
public class VoiceMessageTest {

    @Test
    public void aRecordedVoiceIsUploadedAndSent() throws Exception {
        Peer host = Chats.host("68");
        MainActivity main = Chats.newUser("68", 1);
        host.sendText(Chats.myId(), "Let me hear you");
        ChatActivity chat = PhotoMessageTest.openChat(main, host);

        // Hold the speech pad for about three seconds, then let go.
        View pad = holdSpeechPad(chat);
        String path = shadowOf(VoiceManager.getInstance().mediaRecorder).getOutputPath();
        Chats.screenshot(Ui.dialog(), "chat-recording");
        touch(pad, MotionEvent.ACTION_UP);

        Ui.waitFor("the voice sent", () -> voiceRecord(chat) != null && voiceRecord(chat).getMSendStatus() == 0);
        ChatRecordBean sent = voiceRecord(chat);
        assertEquals(path, sent.getUrl());
        assertEquals(3, sent.getVoiceDuration());
        assertTrue(sent.getNetUrl().startsWith(System.getProperty("vchat.server.url") + "files/"));
        JsonObject push = host.nextPush("chat", 30_000).getAsJsonObject("data");
        assertEquals(2, push.get("type").getAsInt());
        JSONMessage message = JSON.parseObject(push.get("content").getAsString(), JSONMessage.class);
        assertEquals(sent.getNetUrl(), message.getChatContent());
        assertEquals(3, message.getVoiceDuration());
        try (InputStream in = new URL(sent.getNetUrl()).openStream()) {
            assertEquals(new File(path).length(), in.readAllBytes().length);
        }
        // (Playing it back is left out: the playing icon is a GIF, whose native decoder the host lacks.)
        Chats.bubble(chat, R.id.tv_voice_duration, Ui.app().getString(R.string.str_voice_duration_format, 3));
        Ui.screenshot(chat, "chat-voice-sent");
    }

    @Test
    public void aSwipeBackIntoTheMiddleAndOutAgainStillCancels() throws Exception {
        Peer host = Chats.host("71");
        MainActivity main = Chats.newUser("71", 1);
        host.sendText(Chats.myId(), "Say something");
        ChatActivity chat = PhotoMessageTest.openChat(main, host);
        View pad = holdSpeechPad(chat);
        // Left past the delete mark (86 dp), back between 50 and 86 dp, past it again, and let go.
        float dp = pad.getResources().getDisplayMetrics().density;
        for (int left : new int[]{100, 70, 100}) {
            touch(pad, MotionEvent.ACTION_MOVE, -left * dp);
        }
        touch(pad, MotionEvent.ACTION_UP, -100 * dp);
        assertNull(voiceRecord(chat));
    }

    /** Opens the voice dialog and holds its speech pad while the microphone hears three seconds. */
    static View holdSpeechPad(ChatActivity chat) throws Exception {
        Ui.click(chat, R.id.iv_voice);
        Dialog dialog = Ui.dialog();
        assertTrue(dialog instanceof VoiceSentDialog);
        View pad = dialog.findViewById(R.id.view_touch_voice_speech);
        touch(pad, MotionEvent.ACTION_DOWN);
        Ui.waitFor("the recorder running", () -> VoiceManager.getInstance().mediaRecorder != null
                && shadowOf(VoiceManager.getInstance().mediaRecorder).getState() == ShadowMediaRecorder.STATE_RECORDING);
        microphone(shadowOf(VoiceManager.getInstance().mediaRecorder).getOutputPath(), 3000);
        Ui.run(2000);
        return pad;
    }

    /**
     * The microphone (a stand-in for the hardware under Robolectric's recorder): what it hears for
     * the given time lands in the recorder's output file, and the media framework knows its length.
     */
    static void microphone(String path, int millis) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
            byte[] frame = new byte[13];
            frame[0] = 0x04;  // 4.75 kbit/s frame header; 50 frames a second
            for (int i = 0; i < millis / 20; i++) {
                frame[1 + i % 12] = (byte) i;
                out.write(frame);
            }
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Ui.app(), Uri.parse(path)), new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    static void touch(View view, int action) {
        touch(view, action, 0);
    }

    static void touch(View view, int action, float dx) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f + dx, view.getHeight() / 2f, 0));
        Ui.idle();
    }

    static ChatRecordBean voiceRecord(ChatActivity chat) {
        for (ChatRecordBean record : chat.chatRecords) {
            if (record.getChatType() == 1 && record.getMsgType() == 2) {
                return record;
            }
        }
        return null;
    }
}
