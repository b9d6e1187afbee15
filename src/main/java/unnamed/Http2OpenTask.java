/*
 * Captures an HTTP/2 stream bootstrap, a parent channel context and a promise, so the stream open
 * can run later as a task; run hands the context and promise to the bootstrap's open0.
 */
package unnamed;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http2.Http2StreamChannelBootstrap;
import io.netty.util.concurrent.Promise;

public class Http2OpenTask implements Runnable {

    public final Http2StreamChannelBootstrap bootstrap;
    public final ChannelHandlerContext context;
    public final Promise promise;

    public Http2OpenTask(Http2StreamChannelBootstrap bootstrap, ChannelHandlerContext context,
                         Promise promise) {
        this.bootstrap = bootstrap;
        this.context = context;
        this.promise = promise;
    }

    @Override
    public void run() {
        bootstrap.open0(context, promise);
    }

}
