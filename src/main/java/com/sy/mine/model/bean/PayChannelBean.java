package com.sy.mine.model.bean;

/**
 * A local (Coda) pay channel built from the country's resource arrays. payType 0 is Google Play.
 */
public class PayChannelBean {

    public int channelIcon;
    public String channelName;
    public int payType;

    public int getChannelIcon() {
        return channelIcon;
    }

    public void setChannelIcon(int channelIcon) {
        this.channelIcon = channelIcon;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
