/*
 * Builds the query-parameter maps for the mine module's requests. Each static method fills a new
 * HashMap with its request's fields, converting numbers and booleans with String.valueOf, and
 * returns what the inherited baseParams gives back for that map. Presenters pass the result
 * straight to the matching MineService method, which sends every entry in the URL query string. No
 * state is kept between calls.
 */
package com.sy.mine.net;

import com.sy.base.BaseParamManager;

import java.util.HashMap;
import java.util.Map;

public class MineParam extends BaseParamManager {
    /**
     * Shared shape for paged, date-filtered lists: page 2 and size 20 become the strings "2" and
     * "20", while date is stored as given, so a null date becomes a null value in the map.
     */
    public static Map<String, String> getUserChargeList(int page, int size, String date) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(size));
        map.put("date", date);
        return baseParams(map);
    }

    /**
     * Same fields as the charge list plus type; EarnDetailPresenter also calls this builder for
     * the income list because the field set is identical.
     */
    public static Map<String, String> getUserConsumeList(int page, int size, String date, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(size));
        map.put("date", date);
        map.put("type", String.valueOf(type));
        return baseParams(map);
    }

    public static Map<String, String> changeChatPrice(String chatPrice) {
        Map<String, String> map = new HashMap<>();
        map.put("chatPrice", chatPrice);
        return baseParams(map);
    }

    public static Map<String, String> addUserGallery(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        return baseParams(map);
    }


    public static Map<String, String> delUserGallery(long id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        return baseParams(map);
    }

    public static Map<String, String> getUserDailyData(String date) {
        Map<String, String> map = new HashMap<>();
        map.put("date", date);
        return baseParams(map);
    }


    /**
     * Produces the same single-entry name map as addLabel; only the endpoint the caller sends it
     * to differs.
     */
    public static Map<String, String> updateSelectLabel(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        return baseParams(map);
    }


    public static Map<String, String> addLabel(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        return baseParams(map);
    }

    public static Map<String, String> updateLabel(int id, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        map.put("name", name);
        return baseParams(map);
    }



    /**
     * vip_id is sent under the key payWay, and isCharge under addFreeTimes as the text "true" or
     * "false".
     */
    public static Map<String, String> getCodePayCharge(int vip_id, int id, boolean isCharge) {
        Map<String, String> map = new HashMap<>();
        map.put("payWay", String.valueOf(vip_id));
        map.put("id", String.valueOf(id));
        map.put("addFreeTimes", String.valueOf(isCharge));
        return baseParams(map);
    }

    /**
     * Here vip_id is sent as payType rather than payWay, and the long userId keeps all its digits,
     * so 9000000001 becomes "9000000001".
     */
    public static Map<String, String> getCodaTxnId(int vip_id, int id, String nation, long userId) {
        Map<String, String> map = new HashMap<>();
        map.put("payType", String.valueOf(vip_id));
        map.put("id", String.valueOf(id));
        map.put("nation", nation);
        map.put("userId", String.valueOf(userId));
        return baseParams(map);

    }

    /**
     * 查询订单
     */
    public static Map<String, String> inquireCodaOrder(String txnId, String nation) {
        Map<String, String> map = new HashMap<>();
        map.put("txnId", txnId);
        map.put("nation", nation);
        return baseParams(map);

    }

    public static Map<String, String> getCodaCharges(String nation, int payType) {
        Map<String, String> map = new HashMap<>();
        map.put("nation", nation);
        map.put("payType", String.valueOf(payType));
        return baseParams(map);

    }

}
