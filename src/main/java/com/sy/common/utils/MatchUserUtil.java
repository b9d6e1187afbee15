/*
 * Sorts a pair of gold amounts into a numeric match type through a lazily created singleton.
 */
package com.sy.common.utils;

public class MatchUserUtil {

    private MatchUserUtil() {
    }

    /**
     * The holder class is loaded only on the first getInstance call, which creates the single
     * instance.
     */
    private static class MatchUserHolder {
        private static MatchUserUtil instance = new MatchUserUtil();
    }

    public static MatchUserUtil getInstance() {
        return MatchUserHolder.instance;
    }

    /**
     * 获得匹配用户类型
     *
     * @return 3=两者都不大于0 1=两者都大于0 2=仅第一个大于0 0=其他
     */
    public int getMatchUserType(int selfGold, int otherGold) {

        // 0 remains only when selfGold <= 0 and otherGold > 0; for example, (0, 5) gives 0.
        int type = 0;

        if (selfGold <= 0 && otherGold <= 0) {
            type = 3;
        } else if (selfGold > 0 && otherGold > 0) {
            type = 1;
        } else if (selfGold > 0) {
            type = 2;
        }

        return type;
    }


}
