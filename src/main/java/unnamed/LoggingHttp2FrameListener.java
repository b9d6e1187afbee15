/*
 * Wraps an HTTP/2 frame listener so that each inbound frame callback is first logged with
 * Direction.INBOUND and then forwarded, with the same arguments, to the wrapped listener. Every
 * method keeps this two-step order, so a frame is logged before the wrapped listener runs, even if
 * that listener then throws an Http2Exception. The class holds no state beyond its two final
 * references and neither filters nor changes any frame.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http2.Http2Exception;
import io.netty.handler.codec.http2.Http2Flags;
import io.netty.handler.codec.http2.Http2FrameListener;
import io.netty.handler.codec.http2.Http2FrameLogger.Direction;
import io.netty.handler.codec.http2.Http2Headers;
import io.netty.handler.codec.http2.Http2InboundFrameLogger;
import io.netty.handler.codec.http2.Http2Settings;

public class LoggingHttp2FrameListener implements Http2FrameListener {

    /**
     * Passed to Http2InboundFrameLogger.a in every callback; the log calls go to the object that
     * call returns.
     */
    public final Http2InboundFrameLogger logger;
    /**
     * Receives each frame after it is logged; its exceptions and return values pass straight
     * through to the caller.
     */
    public final Http2FrameListener listener;

    public LoggingHttp2FrameListener(Http2InboundFrameLogger logger, Http2FrameListener listener) {
        this.logger = logger;
        this.listener = listener;
    }

    @Override
    public int onDataRead(ChannelHandlerContext ctx, int streamId, ByteBuf data, int padding, boolean endOfStream)
            throws Http2Exception {
        Http2InboundFrameLogger.a(logger).logData(Direction.INBOUND, ctx, streamId, data, padding, endOfStream);
        // The value returned is the wrapped listener's count of processed bytes, which Netty uses
        // for flow control, so returning it unchanged keeps window accounting as it would be
        // without logging.
        return listener.onDataRead(ctx, streamId, data, padding, endOfStream);
    }

    @Override
    public void onGoAwayRead(ChannelHandlerContext ctx, int lastStreamId, long errorCode, ByteBuf debugData)
            throws Http2Exception {
        Http2InboundFrameLogger.a(logger).logGoAway(Direction.INBOUND, ctx, lastStreamId, errorCode, debugData);
        listener.onGoAwayRead(ctx, lastStreamId, errorCode, debugData);
    }

    /**
     * This overload handles a HEADERS frame without priority fields. The overload below carries
     * stream dependency, weight and exclusivity, and each is logged with the matching logHeaders
     * form.
     */
    @Override
    public void onHeadersRead(ChannelHandlerContext ctx, int streamId, Http2Headers headers, int padding,
                              boolean endStream) throws Http2Exception {
        Http2InboundFrameLogger.a(logger).logHeaders(Direction.INBOUND, ctx, streamId, headers, padding, endStream);
        listener.onHeadersRead(ctx, streamId, headers, padding, endStream);
    }

    @Override
    public void onHeadersRead(ChannelHandlerContext ctx, int streamId, Http2Headers headers, int streamDependency,
                              short weight, boolean exclusive, int padding, boolean endStream) throws Http2Exception {
        Http2InboundFrameLogger.a(logger).logHeaders(Direction.INBOUND, ctx, streamId, headers, streamDependency, weight, exclusive, padding,
                endStream);
        listener.onHeadersRead(ctx, streamId, headers, streamDependency, weight, exclusive, padding, endStream);
    }

    @Override
    public void onPingAckRead(ChannelHandlerContext ctx, long data) throws Http2Exception {
        // A PING acknowledgement and a plain PING arrive through separate callbacks and are logged
        // with logPingAck and logPing, so the log can tell a reply from a request.
        Http2InboundFrameLogger.a(logger).logPingAck(Direction.INBOUND, ctx, data);
        listener.onPingAckRead(ctx, data);
    }

    @Override
    public void onPingRead(ChannelHandlerContext ctx, long data) throws Http2Exception {
        Http2InboundFrameLogger.a(logger).logPing(Direction.INBOUND, ctx, data);
        listener.onPingRead(ctx, data);
    }

    @Override
    public void onPriorityRead(ChannelHandlerContext ctx, int streamId, int streamDependency, short weight,
                               boolean exclusive) throws Http2Exception {
        Http2InboundFrameLogger.a(logger).logPriority(Direction.INBOUND, ctx, streamId, streamDependency, weight, exclusive);
        listener.onPriorityRead(ctx, streamId, streamDependency, weight, exclusive);
    }

    @Override
    public void onPushPromiseRead(ChannelHandlerContext ctx, int streamId, int promisedStreamId, Http2Headers headers,
                                  int padding) throws Http2Exception {
        Http2InboundFrameLogger.a(logger).logPushPromise(Direction.INBOUND, ctx, streamId, promisedStreamId, headers, padding);
        listener.onPushPromiseRead(ctx, streamId, promisedStreamId, headers, padding);
    }

    @Override
    public void onRstStreamRead(ChannelHandlerContext ctx, int streamId, long errorCode) throws Http2Exception {
        Http2InboundFrameLogger.a(logger).logRstStream(Direction.INBOUND, ctx, streamId, errorCode);
        listener.onRstStreamRead(ctx, streamId, errorCode);
    }

    @Override
    public void onSettingsAckRead(ChannelHandlerContext ctx) throws Http2Exception {
        // A SETTINGS acknowledgement has no payload, so only the context is logged and passed on.
        Http2InboundFrameLogger.a(logger).logSettingsAck(Direction.INBOUND, ctx);
        listener.onSettingsAckRead(ctx);
    }

    @Override
    public void onSettingsRead(ChannelHandlerContext ctx, Http2Settings settings) throws Http2Exception {
        Http2InboundFrameLogger.a(logger).logSettings(Direction.INBOUND, ctx, settings);
        listener.onSettingsRead(ctx, settings);
    }

    /**
     * Unlike the other callbacks, this one declares no Http2Exception, so frames of unknown type
     * are logged and forwarded without a checked failure path.
     */
    @Override
    public void onUnknownFrame(ChannelHandlerContext ctx, byte frameType, int streamId, Http2Flags flags,
                               ByteBuf payload) {
        Http2InboundFrameLogger.a(logger).logUnknownFrame(Direction.INBOUND, ctx, frameType, streamId, flags, payload);
        listener.onUnknownFrame(ctx, frameType, streamId, flags, payload);
    }

    @Override
    public void onWindowUpdateRead(ChannelHandlerContext ctx, int streamId, int windowSizeIncrement)
            throws Http2Exception {
        // In HTTP/2, stream id 0 addresses the connection-level window and other ids address a
        // single stream; both are logged and forwarded the same way.
        Http2InboundFrameLogger.a(logger).logWindowsUpdate(Direction.INBOUND, ctx, streamId, windowSizeIncrement);
        listener.onWindowUpdateRead(ctx, streamId, windowSizeIncrement);
    }

}
