/*
 * Keeps a map from Google order id to charge id, stored as a JSON string through SPHelper under
 * the key SP_GOOGLE_OLD_ORDER and parsed with fastjson. getOldOrderMap reads and parses that
 * string afresh on each call, so no in-memory copy is shared between calls. getChargeId reads one
 * entry from it, and saveOrDeleteData adds or removes one entry and writes the whole map back.
 */
package com.sy.common.utils;

import com.alibaba.fastjson.JSON;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.utils.KLog;

import java.util.LinkedHashMap;

/**
 * desc  :丢失订单管理助手
 */
public class LossOrderHelper {

    /**
     * Volatile lets the double-checked locking in getInstance hand out only a fully constructed
     * instance.
     */
    private volatile static LossOrderHelper instance;

    public static LossOrderHelper getInstance() {
        if (instance == null) {
            synchronized (LossOrderHelper.class) {
                if (instance == null) {
                    instance = new LossOrderHelper();
                }
            }
        }
        return instance;
    }

    public long getChargeId(String googleOrderId) {

        // Returns -1 for an empty id, a missing map, an absent key or a null value.
        if (StringHelper.isEmpty(googleOrderId)) {
            return -1;
        }

        LinkedHashMap<String, Long> oldOrderMap = getOldOrderMap();
        if (oldOrderMap == null) {
            return -1;
        }

        if (!oldOrderMap.containsKey(googleOrderId)) {
            return -1;
        }

        if (oldOrderMap.get(googleOrderId) == null) {
            return -1;
        }

        // Converts the stored value to long through its string form, e.g. 42 becomes "42" and then
        // 42L.
        return Long.parseLong(oldOrderMap.get(googleOrderId) + "");
    }

    public LinkedHashMap<String, Long> getOldOrderMap() {
        LinkedHashMap<String, Long> map;
        String oldOrderData = SPHelper.get("SP_GOOGLE_OLD_ORDER", "");
        if (StringHelper.isEmpty(oldOrderData)) {
            map = new LinkedHashMap<>();
            // Writes an empty JSON map back so that later reads find stored data.
            SPHelper.save("SP_GOOGLE_OLD_ORDER", JSON.toJSONString(map));
        } else {
            map = JSON.parseObject(oldOrderData, LinkedHashMap.class);
        }

        return map;
    }

    /**
     * Any type other than SAVE takes the delete path in saveOrDeleteData.
     */
    public static final int SAVE = 1;
    public static final int DELETE = 2;

    /**
     * 保存或删除数据
     */
    public void saveOrDeleteData(String googleOrderId, Long chargeId, int type) {
        if (StringHelper.isEmpty(googleOrderId)) {
            return;
        }
        // Serializes the read-modify-write of the stored string, so two concurrent saves cannot
        // each write a map that drops the other's entry.
        synchronized (this) {
            if (type == SAVE) {
                LinkedHashMap<String, Long> oldOrderMap = getOldOrderMap();
                // A duplicate id overwrites the earlier charge id; a null chargeId makes
                // getChargeId return -1 later.
                oldOrderMap.put(googleOrderId, chargeId);
                SPHelper.save("SP_GOOGLE_OLD_ORDER", JSON.toJSONString(oldOrderMap));
                KLog.d("谷歌支付保存丢失单数据");
            } else {
                LinkedHashMap<String, Long> oldOrderMap = getOldOrderMap();
                // Storage is rewritten only when the id was actually present.
                if (oldOrderMap.containsKey(googleOrderId)) {
                    oldOrderMap.remove(googleOrderId);
                    SPHelper.save("SP_GOOGLE_OLD_ORDER", JSON.toJSONString(oldOrderMap));
                    KLog.d("谷歌支付删掉丢失单数据");
                }
            }
        }
    }
}
