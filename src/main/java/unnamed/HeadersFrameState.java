/*
 * Holds the state of one HTTP/2 headers frame being read by DefaultHttp2FrameReader: its stream
 * id, channel context, padding and flags. Each header block fragment goes, with the context's
 * allocator, to the reader's shared headers block builder. The listener hears only once, when the
 * fragment carrying endOfHeader arrives.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http2.DefaultHttp2FrameReader;
import io.netty.handler.codec.http2.Http2Exception;
import io.netty.handler.codec.http2.Http2Flags;
import io.netty.handler.codec.http2.Http2FrameListener;

public class HeadersFrameState extends DefaultHttp2FrameReader.a_2
{
    public final int streamId;
    public final ChannelHandlerContext context;
    public final int padding;
    public final Http2Flags flags;

    public HeadersFrameState(DefaultHttp2FrameReader defaultHttp2FrameReader, int streamId, ChannelHandlerContext channelHandlerContext, int padding, Http2Flags http2Flags)
    {
        // The qualified super call makes this an inner instance bound to the given reader.
        defaultHttp2FrameReader.super(null);
        this.streamId = streamId;
        this.context = channelHandlerContext;
        this.padding = padding;
        this.flags = http2Flags;
    }

    @Override
    public int a()
    {
        return this.streamId;
    }

    @Override
    public void a(boolean endOfHeader, ByteBuf data, Http2FrameListener listener) throws Http2Exception
    {
        DefaultHttp2FrameReader.HeadersBlockBuilder builder = this.a;
        builder.a(data, this.context.alloc(), endOfHeader);
        // Earlier fragments are only handed to the builder. The final one triggers a single
        // onHeadersRead call with this frame's stream id and padding, and with endOfStream taken
        // from the saved flags.
        if (endOfHeader)
        {
            listener.onHeadersRead(this.context, this.streamId, builder.c(), this.padding, this.flags.endOfStream());
        }
    }
}
