/*
 * Wraps a ByteBuf so that reference counting through the wrapper has no effect: retain and touch
 * return the wrapper, and release returns false without delegating. Every slice and duplicate,
 * retained or not, is taken from the inner buffer without retaining and then wrapped again, so
 * derived views behave the same way. Byte-order changes are served by one cached SwappedByteBuf
 * built over this wrapper.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.SwappedByteBuf;

import java.nio.ByteOrder;

public final class UnreleasableByteBuf extends WrappedByteBuf {
    /**
     * Created on the first request for the opposite byte order and reused after that.
     */
    public SwappedByteBuf swappedBuf;

    public UnreleasableByteBuf(ByteBuf buf) {
        // An argument that is already an UnreleasableByteBuf is replaced by its unwrap() result,
        // which avoids stacking a second wrapper layer.
        super(buf instanceof UnreleasableByteBuf ? buf.unwrap() : buf);
    }

    @Override
    public ByteBuf order(ByteOrder endianness) {
        if (endianness == null) {
            throw new NullPointerException("endianness");
        }
        // Asking for the order the buffer already has returns this wrapper unchanged.
        if (endianness == this.buf.order()) {
            return this;
        }
        SwappedByteBuf swappedBuf = this.swappedBuf;
        if (swappedBuf == null) {
            // The swapped view wraps this object rather than the inner buffer, so calls made
            // through it still reach these overrides.
            SwappedByteBuf swappedBuf2 = new SwappedByteBuf(this);
            this.swappedBuf = swappedBuf2;
            return swappedBuf2;
        }
        return swappedBuf;
    }

    @Override
    public ByteBuf readSlice(int length) {
        return new UnreleasableByteBuf(this.buf.readSlice(length));
    }

    @Override
    public ByteBuf readRetainedSlice(int length) {
        return new UnreleasableByteBuf(this.buf.readSlice(length));
    }

    @Override
    public ByteBuf slice() {
        return new UnreleasableByteBuf(this.buf.slice());
    }

    @Override
    public ByteBuf retainedSlice() {
        return new UnreleasableByteBuf(this.buf.slice());
    }

    @Override
    public ByteBuf slice(int index, int length) {
        return new UnreleasableByteBuf(this.buf.slice(index, length));
    }

    @Override
    public ByteBuf retainedSlice(int index, int length) {
        return new UnreleasableByteBuf(this.buf.slice(index, length));
    }

    @Override
    public ByteBuf duplicate() {
        return new UnreleasableByteBuf(this.buf.duplicate());
    }

    @Override
    public ByteBuf retainedDuplicate() {
        return new UnreleasableByteBuf(this.buf.duplicate());
    }

    @Override
    public ByteBuf asReadOnly() {
        // If the inner buffer is already read-only, this wrapper is returned instead of a new one.
        return this.buf.isReadOnly() ? this : new UnreleasableByteBuf(this.buf.asReadOnly());
    }

    @Override
    public ByteBuf retain() {
        return this;
    }

    @Override
    public ByteBuf retain(int increment) {
        return this;
    }

    @Override
    public ByteBuf touch() {
        return this;
    }

    @Override
    public ByteBuf touch(Object hint) {
        return this;
    }

    @Override
    public boolean release() {
        return false;
    }

    @Override
    public boolean release(int decrement) {
        return false;
    }
}
