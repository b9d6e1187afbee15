/*
 * Finishes an HTTP server protocol upgrade once the future it listens to completes. On success it
 * moves the context off the old protocol, installs the new codec with the upgrade request, fires
 * the upgrade event and removes the upgrade handler. On failure it closes the channel. The
 * listener owns one reference to the event and drops it in every outcome.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.HttpServerUpgradeHandler;
import io.netty.util.concurrent.Future;

public class UpgradeCompletionListener implements ChannelFutureListener {
    public final HttpServerUpgradeHandler.UpgradeEvent event;
    public final HttpServerUpgradeHandler.UpgradeCodec codec;
    public final FullHttpRequest request;
    public final HttpServerUpgradeHandler handler;
    public final ChannelHandlerContext context;

    public UpgradeCompletionListener(HttpServerUpgradeHandler upgradeHandler,
                                     ChannelHandlerContext upgradeContext, HttpServerUpgradeHandler.UpgradeCodec upgradeCodec,
                                     FullHttpRequest fullRequest, HttpServerUpgradeHandler.UpgradeEvent upgradeEvent) {
        handler = upgradeHandler;
        context = upgradeContext;
        codec = upgradeCodec;
        request = fullRequest;
        event = upgradeEvent;
    }

    @Override
    public void operationComplete(Future future) {
        // The cast is needed because operationComplete receives a generic Future.
        ChannelFuture channelFuture = (ChannelFuture) future;
        try {
            if (channelFuture.isSuccess()) {
                // The order matters: the object returned for the handler leaves through
                // upgradeFrom before the codec installs the new protocol via upgradeTo.
                HttpServerUpgradeHandler.a(handler).upgradeFrom(context);
                codec.upgradeTo(context, request);
                // retain gives the fired event its own reference, because the finally block always
                // releases the listener's reference; without it, downstream handlers could receive
                // an already released event.
                context.fireUserEventTriggered(event.retain());
                // The upgrade handler removes itself last, after the new codec and the event are
                // in place.
                context.pipeline().remove(handler);
            } else {
                channelFuture.channel().close();
            }
        } finally {
            // Runs on success, on failure and on exceptions, so the listener's reference to the
            // event is never leaked.
            event.release();
        }
    }
}
