/*
 * Keeps an in-memory map from request id to VideoActionEnum on a lazily created singleton. Code
 * holding a request id can read back the action registered for it, then remove it or clear the
 * whole map.
 */
package com.sy.common.utils;

import android.util.ArrayMap;

import com.sy.common.net.socket.VideoActionEnum;
import com.sy.helper.StringHelper;

/**
 * desc   : 保存视频请求动作
 */
@SuppressWarnings("unused")
public class VideoActionUtil {
    private VideoActionUtil() {
    }

    private static class VideoActionHolder {
        private static VideoActionUtil instance = new VideoActionUtil();
    }

    public static VideoActionUtil getInstance() {
        return VideoActionHolder.instance;
    }

    private ArrayMap<String, VideoActionEnum> actions = new ArrayMap<>();

    public void addAction(String requestId, VideoActionEnum action) {
        // Registration is skipped when StringHelper.isEmpty reports either argument as empty.
        if (StringHelper.isEmpty(action) || StringHelper.isEmpty(requestId)) {
            return;
        }
        // The first registration wins: add(id, A) followed by add(id, B) keeps A until the id is
        // removed.
        if (actions.containsKey(requestId) && actions.get(requestId) != null) {
            return;
        }
        actions.put(requestId, action);
    }

    public VideoActionEnum getAction(String requestId) {
        if (StringHelper.isEmpty(requestId)) {
            return null;
        }
        // Null means the id is empty or has no registered action.
        return actions.get(requestId);
    }

    public void removeAction(String requestId) {
        if (StringHelper.isEmpty(requestId)) {
            return;
        }
        if (!actions.containsKey(requestId)) {
            return;
        }
        actions.remove(requestId);
    }

    public void clearActionMap() {
        actions.clear();
    }
}
