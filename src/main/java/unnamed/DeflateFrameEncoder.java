/*
 * Compresses the payload of each outgoing WebSocket text, binary or continuation frame with raw
 * deflate and emits a frame of the same type carrying the compressed bytes. One embedded zlib
 * channel is created on first use and reused across frames, so the compression context carries
 * over between messages unless flushOnFinal tears it down after a final fragment. Subclasses
 * choose the reserved bits and whether the trailing tail bytes are cut off.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.CompositeByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.CodecException;
import io.netty.handler.codec.compression.ZlibCodecFactory;
import io.netty.handler.codec.compression.ZlibWrapper;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.ContinuationWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.codec.http.websocketx.extensions.WebSocketExtensionEncoder;

import java.util.List;

public abstract class DeflateFrameEncoder extends WebSocketExtensionEncoder {

    public final int compressionLevel;
    public final int windowBits;
    /**
     * When true, the compressor is discarded after each final fragment, so every message starts
     * with a fresh context; it is taken from the noContext argument.
     */
    public final boolean flushOnFinal;

    /**
     * Null until the first encode and again after finishEncoding; holds the zlib encoder whose
     * state spans frames.
     */
    public EmbeddedChannel encoderChannel;

    public DeflateFrameEncoder(int compressionLevel, int windowBits, boolean noContext) {
        this.compressionLevel = compressionLevel;
        this.windowBits = windowBits;
        this.flushOnFinal = noContext;
    }

    // Finishes the zlib channel, releasing any output left in it.
    public final void finishEncoding() {
        EmbeddedChannel channel = this.encoderChannel;
        if (channel != null) {
            if (channel.finish()) {
                for (;;) {
                    ByteBuf buf = (ByteBuf) this.encoderChannel.readOutbound();
                    if (buf == null) {
                        break;
                    }
                    buf.release();
                }
            }
            // Clearing the field makes the next encode build a new compressor.
            this.encoderChannel = null;
        }
    }

    @Override
    public void handlerRemoved(ChannelHandlerContext ctx) {
        // Releases the compressor and its buffered output when the handler leaves the pipeline.
        finishEncoding();
    }

    @Override
    public void encode(ChannelHandlerContext ctx, WebSocketFrame msg, List<Object> out) {
        if (encoderChannel == null) {
            // ZlibWrapper.NONE yields raw deflate data with no zlib header or checksum; the last
            // argument is the memory level.
            encoderChannel = new EmbeddedChannel(ChannelIds.INSTANCE,
                                                 ZlibCodecFactory.newZlibEncoder(ZlibWrapper.NONE,
                                                                                 compressionLevel, windowBits, 8));
        }

        // retain() adds a reference because writing to the embedded channel consumes one, while
        // the frame itself is released by the encoder base class after encode returns.
        encoderChannel.writeOutbound(msg.content().retain());

        CompositeByteBuf fullCompressedContent = ctx.alloc().compositeBuffer();
        for (;;) {
            ByteBuf partCompressedContent = (ByteBuf) encoderChannel.readOutbound();
            if (partCompressedContent == null) {
                break;
            }
            // Empty output buffers are released and dropped, so only readable parts are joined.
            if (!partCompressedContent.isReadable()) {
                partCompressedContent.release();
                continue;
            }
            fullCompressedContent.addComponent(true, partCompressedContent);
        }

        // No readable part means the compressor produced nothing for this frame, which is treated
        // as an error.
        if (fullCompressedContent.numComponents() <= 0) {
            fullCompressedContent.release();
            throw new CodecException("cannot read compressed buffer");
        }

        if (msg.isFinalFragment() && flushOnFinal) {
            finishEncoding();
        }

        ByteBuf compressedContent;
        if (needsTrailerTrim(msg)) {
            // The slice drops the last FRAME_TAIL.length bytes; with 20 readable bytes and a tail
            // of t bytes, 20 - t remain.
            compressedContent = fullCompressedContent
                    .slice(0, fullCompressedContent.readableBytes() - DeflateTail.FRAME_TAIL.length);
        } else {
            compressedContent = fullCompressedContent;
        }

        WebSocketFrame outMsg;
        if (msg instanceof TextWebSocketFrame) {
            outMsg = new TextWebSocketFrame(msg.isFinalFragment(), getRsv(msg), compressedContent);
        } else if (msg instanceof BinaryWebSocketFrame) {
            outMsg = new BinaryWebSocketFrame(msg.isFinalFragment(), getRsv(msg), compressedContent);
        } else if (msg instanceof ContinuationWebSocketFrame) {
            outMsg = new ContinuationWebSocketFrame(msg.isFinalFragment(), getRsv(msg), compressedContent);
        } else {
            throw new CodecException(StringConcat.finish(msg, StringConcat.start("unexpected frame type: ")));
        }
        out.add(outMsg);
    }

    public abstract int getRsv(WebSocketFrame msg);

    public abstract boolean needsTrailerTrim(WebSocketFrame msg);

}
