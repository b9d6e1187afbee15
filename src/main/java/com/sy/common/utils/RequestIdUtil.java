/*
 * Holds an in-memory set of request ids, each stored as both key and value in an ArrayMap on a
 * lazily created singleton. isResponse reports whether an id was added and has not since been
 * removed or cleared.
 */
package com.sy.common.utils;

import android.util.ArrayMap;

import com.sy.helper.StringHelper;

/**
 * desc   : 保存请求id
 */
@SuppressWarnings("unused")
public class RequestIdUtil {
    private RequestIdUtil() {
    }

    private static class RequestIdHolder {
        private static RequestIdUtil instance = new RequestIdUtil();
    }

    public static RequestIdUtil getInstance() {
        return RequestIdHolder.instance;
    }

    private ArrayMap<String, String> requestIds = new ArrayMap<>();

    public void addRequestId(String requst) {
        if (StringHelper.isEmpty(requst)) {
            return;
        }
        // An id that is already registered is left as it is.
        if (requestIds.containsKey(requst) && requestIds.get(requst) != null) {
            return;
        }
        requestIds.put(requst, requst);
    }

    public void removeRequestId(String requst) {
        if (StringHelper.isEmpty(requst)) {
            return;
        }
        if (!requestIds.containsKey(requst)) {
            return;
        }
        requestIds.remove(requst);
    }

    public void clearRequstIdMap() {
        requestIds.clear();
    }

    public boolean isResponse(String requestId) {
        if (StringHelper.isEmpty(requestId)) {
            return false;
        }
        // Because addRequestId stores each id as its own value, this is true only for ids added
        // and not yet removed or cleared.
        return requestIds.containsKey(requestId) && requestIds.get(requestId).equals(requestId);
    }
}
