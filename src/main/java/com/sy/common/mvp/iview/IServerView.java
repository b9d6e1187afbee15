package com.sy.common.mvp.iview;

import com.sy.base.view.IBaseView;

/**
 * Receives the host, port and token needed to connect to the IM server.
 */
public interface IServerView extends IBaseView {

    /**
     * @param host
     * @param port
     * @param token
     * @描述 主播 IM 服务器连接信息
     */
    void initImServer(String host, int port, String token);

}
