/*
 * A listener that passes the cause of a failed channel operation to ProxyHandler.a. Successful
 * completions are ignored.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.handler.proxy.ProxyHandler;
import io.netty.util.concurrent.Future;

/**
 * ChannelFutureListener 实现，当操作失败时，将异常传递给 ProxyHandler.
 *
 */
public class ProxyConnectListener implements ChannelFutureListener {
    public final ProxyHandler handler;
    public ProxyConnectListener(ProxyHandler p){
        handler = p;
    }

    @Override
    public void operationComplete(Future future) {
        ChannelFuture f = (ChannelFuture) future;
        if (!f.isSuccess()) {
            ProxyHandler.a(handler, f.cause());
        }
    }

}
