/*
 * Records voice messages from the microphone into timestamped AMR files in the local
 * /VChat/chat/voice folder, and plays audio files, using one shared MediaPlayer and MediaRecorder
 * held by a singleton. startRecord sets filePath, stopRecord ends the recording, and getDuration
 * and cancelRecord then act on that same filePath, so they belong after a recording. destroy
 * releases the player and clears the singleton, so the next getInstance builds a new manager.
 */
package com.sy.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.text.format.DateFormat;

import com.sy.helper.StringHelper;
import com.sy.utils.FileUtils;
import com.sy.utils.KLog;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class VoiceManager {

    public MediaPlayer mediaPlayer = null;
    public MediaRecorder mediaRecorder = null;
    public String filePath;

    public PlayCallback playCallback;
    public static VoiceManager instance;

    public static synchronized VoiceManager getInstance() {
        if (instance == null) {
            instance = new VoiceManager();
        }
        return instance;
    }

    public interface PlayCallback {
        void onCompletion(MediaPlayer mediaPlayer);
    }

    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    public void destroy() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        mediaPlayer.release();
        mediaPlayer = null;
        filePath = null;
        instance = null;
    }

    public void startPlay(final String filePath) {

        if (mediaPlayer == null)
            mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            // The parameter shadows the filePath field, so playback does not change what
            // getPlayPath returns.
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepareAsync();

            // Start is deferred to the prepared callback because prepareAsync returns before the
            // player is ready; the completion callback hands the shared player to playCallback.
            mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());

            mediaPlayer.setOnCompletionListener(mp -> {
                if (playCallback != null) {
                    playCallback.onCompletion(mediaPlayer);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public String getPlayPath() {
        return filePath;
    }

    public void startRecord() {
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
        }

        try {
            // reset returns a reused recorder to its initial state; source, format and encoder
            // must then be set in this order before the output file, prepare and start.
            mediaRecorder.reset();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // The name has one-second resolution, so two recordings started within the same second
            // share one file path.
            CharSequence charSequence = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA));
            String fileName = charSequence + ".amr";
            File rootFile = new File(FileUtils.getLocalPath("/VChat/chat/voice"));
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
            filePath = rootFile.getAbsolutePath() + File.separator + fileName;
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            // On any failure the error is only logged, and filePath keeps whatever was assigned
            // before the failure.
            KLog.printLog(5, "failed!", e.getMessage());
        }
    }

    public int getDuration(Context context) {
        MediaPlayer tempMediaPlayer = MediaPlayer.create(context, Uri.parse(filePath));
        int duration;
        if (tempMediaPlayer != null) {
            // Whole seconds by integer division: 2500 ms gives 2, and anything under one second
            // gives 0, which is raised to 1 below; a file that cannot be opened also counts as 1.
            duration = tempMediaPlayer.getDuration() / 1000;
            tempMediaPlayer.release();
        } else
            duration = 1;
        KLog.e("old duration = " + duration);

        if (duration <= 0)
            duration = 1;
        return duration;
    }

    public void stopRecord() {
        if (mediaRecorder == null) return;
        try {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
        } catch (RuntimeException e) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            filePath = "";
        }
    }

    public void cancelRecord() {
        stopRecord();
        // After a failed stop filePath is already empty, so this deletion is skipped.
        if (!StringHelper.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            filePath = "";
        }
    }

}
