/*
 * Reads and writes short, int and long values directly in a heap buffer's backing array through
 * PlatformDependent. Each index is offset by the buffer's array offset.
 */
package unnamed;

import io.netty.buffer.AbstractByteBuf;
import io.netty.util.internal.PlatformDependent;

public final class UnsafeByteBufAccessor extends ByteBufAccessor {
    public UnsafeByteBufAccessor(AbstractByteBuf unsafeByteBuf) {
        super(unsafeByteBuf);
    }

    @Override
    public short getShort(AbstractByteBuf buf, int i) {
        // Indexes are relative to the buffer, so arrayOffset is added. For example, with
        // arrayOffset 16 and index 4, the array is read at position 20. array() requires an
        // array-backed buffer and throws for a direct one.
        return PlatformDependent.getShort(buf.array(), buf.arrayOffset() + i);
    }

    @Override
    public int getInt(AbstractByteBuf buf, int i) {
        return PlatformDependent.getInt(buf.array(), buf.arrayOffset() + i);
    }

    @Override
    public long getLong(AbstractByteBuf buf, int i) {
        return PlatformDependent.getLong(buf.array(), buf.arrayOffset() + i);
    }

    @Override
    public void setShort(AbstractByteBuf buf, int index, short value) {
        // Writes follow the same index rule as the reads, so the value lands at arrayOffset plus
        // index in the shared backing array.
        PlatformDependent.putShort(buf.array(), buf.arrayOffset() + index, value);
    }

    @Override
    public void setInt(AbstractByteBuf buf, int index, int value) {
        PlatformDependent.putInt(buf.array(), buf.arrayOffset() + index, value);
    }

    @Override
    public void setLong(AbstractByteBuf buf, int index, long value) {
        PlatformDependent.putLong(buf.array(), buf.arrayOffset() + index, value);
    }
}
