/*
 * Defines accessors for a gift's stay time, send size, id, current index, count and latest refresh
 * time; extending Comparable lets implementations be ordered, for example by Collections.sort.
 */
package com.sy.common.mvp.model.bean;

public interface GiftIdentify extends Comparable<GiftIdentify> {
    /***
     *剩余滞留时间、剩余赠送数值、连击数字标识、连接次数、连击跟新时间
     */
    long getTheGiftStay();
    void setTheGiftStay(long refreshTime);
    int getTheSendGiftSize();
    void setTheSendGiftSize(int size);
    int getId();
    void sendId(int id);
    int getTheCurrentIndex();
    void setTheCurrentIndex(int index);
    int getTheGiftCount();
    void setTheGiftCount(int count);
    long getTheLatestRefreshTime();
    void setTheLatestRefreshTime(long refreshTime);
}
