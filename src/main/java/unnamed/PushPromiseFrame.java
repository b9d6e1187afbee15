/*
 * Header-block handler for an HTTP/2 PUSH_PROMISE frame read by DefaultHttp2FrameReader. It holds
 * the stream id, promised stream id, context and padding until the header block ends. Each
 * fragment is passed to the inherited a together with the context's allocator. When endOfHeaders
 * is set, the listener's onPushPromiseRead is called with the value of a.c().
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http2.DefaultHttp2FrameReader;
import io.netty.handler.codec.http2.Http2Exception;
import io.netty.handler.codec.http2.Http2FrameListener;

public class PushPromiseFrame extends DefaultHttp2FrameReader.a_2{
    public final int streamId;
    public final ChannelHandlerContext context;
    public final int promisedStreamId;
    public final int padding;

    public PushPromiseFrame(DefaultHttp2FrameReader defaultHttp2FrameReader, int streamId, ChannelHandlerContext context, int promisedStreamId, int padding) {
        // Qualified super call binds this inner-class instance to the given reader.
        defaultHttp2FrameReader.super(null);
        this.streamId = streamId;
        this.context = context;
        this.promisedStreamId = promisedStreamId;
        this.padding = padding;
    }

    @Override
    public int a() {
        return streamId;
    }

    @Override
    public void a(boolean endOfHeaders, ByteBuf in, Http2FrameListener listener) throws Http2Exception {

        a.a(in, context.alloc(), endOfHeaders);
        // Fragments without endOfHeaders only go to a.a; the listener is notified on the last
        // fragment.
        if (endOfHeaders) {
            listener.onPushPromiseRead(context, streamId, promisedStreamId, a.c(),
                    padding);
        }
    }
}
