package com.sy.common.net.socket.netty;

/**
 * Description:
 * NettyClient listener
 */
public interface NettyListener<T> {

    /**
     * Socket service status change callback
     */
    void onServiceStatusConnectChanged(int statusCode);

    /**
     * Socket push data
     */
    void onMessageResponse(T msg);

    /**
     * These are the values passed as statusCode: CLOSED is 0, SUCCESS is 1, ERROR is 2.
     */
    int STATUS_CONNECT_SUCCESS = 1;
    int STATUS_CONNECT_CLOSED = 0;
    int STATUS_CONNECT_ERROR = 2;
}
