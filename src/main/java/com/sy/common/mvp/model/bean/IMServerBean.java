package com.sy.common.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One IM server from system/im/servers. The weight steers the random pick among several servers.
 */
public class IMServerBean implements Serializable {

    @SerializedName("ip")
    public String ip;
    @SerializedName("port")
    public int port;
    @SerializedName("location")
    public String location;
    @SerializedName("weight")
    public int weight;

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getLocation() {
        return location;
    }

    public int getWeight() {
        return weight;
    }
}
