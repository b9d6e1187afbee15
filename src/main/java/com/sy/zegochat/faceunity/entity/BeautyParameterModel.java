/*
 * Static fields shared across the process: the beauty panel writes them as its slider moves and
 * reads them back to set the slider, so they outlive any one panel.
 */
package com.sy.zegochat.faceunity.entity;

import com.sy.zegochat.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 美颜参数：进程内共享的当前取值，美颜面板与渲染器都读这里
 */
public class BeautyParameterModel {
    /**
     * 各滤镜的强度，键为 "FilterLevel_" + 滤镜名，没有记录时按 0.5 处理
     */
    public static Map<String, Float> sFilterLevel = new HashMap<>();

    /**
     * The current filter, which starts as the origin entry; the panel's filter list also begins
     * with this same object.
     */
    public static Filter sFilter = new Filter("origin", R.drawable.ic_beauty_filter_origin, R.string.str_beauty_filter_origin);

    /**
     * 磨皮、美白、红润，取值 0 到 1
     */
    public static float sBlurLevel = 0.7f;
    public static float sColorLevel = 0.3f;
    public static float sRedLevel = 0.3f;
}
