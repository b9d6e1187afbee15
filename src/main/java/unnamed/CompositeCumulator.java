/*
 * Netty cumulator that appends incoming bytes to a decoder's accumulated buffer, preferring to
 * link buffers as components of a composite over copying them.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.CompositeByteBuf;
import io.netty.handler.codec.ByteToMessageDecoder;

public final class CompositeCumulator implements ByteToMessageDecoder.Cumulator {
    @Override
    public ByteBuf cumulate(ByteBufAllocator alloc, ByteBuf cumulation, ByteBuf in) {
        ByteBuf buffer;
        if (cumulation.refCnt() > 1) {
            // Shared cumulation: copy into an expanded buffer instead of adding a component
            buffer = ByteToMessageDecoder.expandCumulation(alloc, cumulation, in.readableBytes());
            // On the copy path the bytes now live in the new buffer, so the input is released
            // here.
            buffer.writeBytes(in);
            in.release();
        } else {
            CompositeByteBuf composite;
            if (cumulation instanceof CompositeByteBuf) {
                composite = (CompositeByteBuf) cumulation;
            } else {
                // With Integer.MAX_VALUE as the component limit, the composite is never
                // consolidated because of the number of components.
                composite = alloc.compositeBuffer(Integer.MAX_VALUE);
                composite.addComponent(true, cumulation);
            }
            // Passing true advances the writer index, so the added bytes become readable; the
            // composite takes ownership of the input.
            composite.addComponent(true, in);
            buffer = composite;
        }
        return buffer;
    }
}
