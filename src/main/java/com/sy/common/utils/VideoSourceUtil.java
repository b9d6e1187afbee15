/*
 * Keeps an in-memory map from uid to VideoSourceEnum on a lazily created singleton. A source
 * recorded for a uid can be read back later, and then removed or cleared with the whole map.
 */
package com.sy.common.utils;

import android.util.ArrayMap;

import com.sy.common.net.socket.VideoSourceEnum;
import com.sy.helper.StringHelper;

/**
 * desc   : 保存请求id所指的用户来源
 */
@SuppressWarnings("unused")
public class VideoSourceUtil {
    private VideoSourceUtil() {
    }

    private static class VideoSourceHolder {
        private static VideoSourceUtil instance = new VideoSourceUtil();
    }

    public static VideoSourceUtil getInstance() {
        return VideoSourceHolder.instance;
    }

    private ArrayMap<String, VideoSourceEnum> sources = new ArrayMap<>();

    public void addVideoSource(String uid, VideoSourceEnum videoSourceEnum) {
        // Nothing is stored when StringHelper.isEmpty reports either the source or the uid as
        // empty.
        if (StringHelper.isEmpty(videoSourceEnum) || StringHelper.isEmpty(uid)) {
            return;
        }
        // The first source stored for a uid stays in place; later adds for the same uid are
        // ignored until it is removed.
        if (sources.containsKey(uid) && sources.get(uid) != null) {
            return;
        }
        sources.put(uid, videoSourceEnum);
    }

    public VideoSourceEnum getVideoSourceEnum(String uid) {
        if (StringHelper.isEmpty(uid)) {
            return null;
        }
        // Null means the uid is empty or has no recorded source.
        return sources.get(uid);
    }

    public void removeVideoSourceEnum(String uid) {
        if (StringHelper.isEmpty(uid)) {
            return;
        }
        if (!sources.containsKey(uid)) {
            return;
        }
        sources.remove(uid);
    }

    public void clearVideoSourceMap() {
        sources.clear();
    }
}
