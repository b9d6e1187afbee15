package com.sy.common.mvp.model.bean;

import java.io.Serializable;

/**
 * The combo state a gift row in RewardLayout keeps beside the gift itself: its row index, the
 * running count and the time of the last hit. Subclasses supply the id, the send size and the stay
 * time. Rows compare by their last hit, oldest first.
 */
public abstract class BaseGiftBean implements GiftIdentify, Cloneable, Serializable {

    public transient int theCurrentIndex;
    public transient int theGiftCount;
    public transient long theLatestRefreshTime;

    @Override
    public int getTheCurrentIndex() {
        return theCurrentIndex;
    }

    @Override
    public void setTheCurrentIndex(int index) {
        this.theCurrentIndex = index;
    }

    @Override
    public int getTheGiftCount() {
        return theGiftCount;
    }

    @Override
    public void setTheGiftCount(int count) {
        this.theGiftCount = count;
    }

    @Override
    public long getTheLatestRefreshTime() {
        return theLatestRefreshTime;
    }

    @Override
    public void setTheLatestRefreshTime(long refreshTime) {
        this.theLatestRefreshTime = refreshTime;
    }

    @Override
    public int compareTo(GiftIdentify other) {
        return Long.compare(theLatestRefreshTime, other.getTheLatestRefreshTime());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
