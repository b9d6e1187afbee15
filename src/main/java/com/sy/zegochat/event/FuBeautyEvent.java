package com.sy.zegochat.event;

import com.sy.zegochat.faceunity.FURenderer;

/**
 * EventBus event between the live push service, the beauty preview screen and its small window.
 * type says what happened; value, logout and mFURenderer carry the data some types need.
 */
public class FuBeautyEvent {
    public static final int event_setOnFaceUnityControlListener = 1;
    public static final int event_show_camera_preview = 2;
    public static final int event_create_live = 3;
    public static final int event_startPublishing = 4;
    public static final int event_closeActivity = 5;
    public static final int event_exit_live = 6;
    public static final int event_end_live = 7;
    public static final int event_face_recognize_count_down = 8;
    public static final int event_face_recognize_success = 9;
    public static final int event_face_recognize_male_count_down = 10;
    public static final int event_detect_live_yellow = 11;
    public static final int event_show_loading = 12;
    public static final int event_small_live_window_visible = 13;
    public static final int event_small_live_window_gone = 14;

    public int type;
    /** The live room id (event_create_live) or the seconds left (event_face_recognize_count_down). */
    public long value;
    /** event_end_live: the live ended because the connection dropped. */
    public boolean logout;
    /** event_setOnFaceUnityControlListener: the renderer the beauty controls drive. */
    public FURenderer mFURenderer;
}
