/*
 * Copies the outcome of a Future<Channel> onto a Promise. Success passes the channel from getNow,
 * and failure passes the cause.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.handler.ssl.SslHandler;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.FutureListener;
import io.netty.util.concurrent.Promise;

/**
 * <p>
 * 将 Future 的结果转发给 Promise 的监听实现.
 *
 */
public class SslHandshakeListener implements FutureListener<Channel> {
    public final Promise promise;
    public SslHandshakeListener(SslHandler handler, Promise p){
        promise = p;
    }
    @Override
    public void operationComplete(Future<Channel> future) {
        if (future.isSuccess()) {
            // getNow does not block, and the future is already done when operationComplete runs.
            promise.setSuccess(future.getNow());
        } else {
            promise.setFailure(future.cause());
        }
    }

}
