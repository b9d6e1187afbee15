/*
 * A subclass takes an instance from its Recycler and must call init before use. init retains the
 * holder, points buf at the wrapped buffer and sets indexes and a count of 1. When that count
 * reaches zero, deallocate returns the object to the pool and releases the holder. The two nested
 * wrappers keep no count of their own and forward every owner call to the buffer they were made
 * from.
 */
package unnamed;

import io.netty.buffer.AbstractByteBuf;
import io.netty.buffer.AbstractReferenceCountedByteBuf;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.util.Recycler;
import io.netty.util.ReferenceCounted;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Base for buffers derived from a parent buffer. The parent stays retained while this buffer is in use;
 * on deallocation this buffer goes back to its recycler and the parent is released.
 * Slices and duplicates created from it share its reference count.
 */
public abstract class RecyclableWrappedByteBuf extends AbstractReferenceCountedByteBuf {

    /**
     * Range view of the parent buffer; every index handed back to the parent has adjustment added
     * to it.
     */
    private static final class SlicedWrapper extends SliceByteBufBase {
        public final ReferenceCounted owner;

        public SlicedWrapper(ReferenceCounted owner, AbstractByteBuf buffer, int index, int length) {
            super(buffer, index, length);
            this.owner = owner;
        }

        @Override
        public ByteBuf slice(int index, int length) {
            checkRange(index, length);
            // Nested slices point at the same parent and owner, so one count covers the whole
            // chain. With adjustment 10, slice(2, 4) views parent bytes 12 to 15.
            return new SlicedWrapper(owner, (AbstractByteBuf) this.buffer, index + adjustment, length);
        }

        @Override
        public ByteBuf retainedSlice() {
            int maxCapacity = maxCapacity();
            return RetainedSliceBuf.obtain((AbstractByteBuf) this.buffer, this, adjustment, maxCapacity);
        }

        @Override
        public ByteBuf retainedSlice(int index, int length) {
            return RetainedSliceBuf.obtain((AbstractByteBuf) this.buffer, this, index + adjustment, length);
        }

        @Override
        public ByteBuf duplicate() {
            // The duplicate wraps the parent directly, so the indexes move into parent
            // coordinates: reader 0 and writer 5 with adjustment 10 become 10 and 15.
            return new DuplicatedWrapper(owner, (AbstractByteBuf) this.buffer)
                    .setIndex(readerIndex() + adjustment, writerIndex() + adjustment);
        }

        @Override
        public ByteBuf retainedDuplicate() {
            return RetainedDuplicateBuf.obtain((AbstractByteBuf) this.buffer, this, readerIndex() + adjustment, writerIndex() + adjustment);
        }

        @Override
        public ByteBuf touchOwner() {
            owner.touch();
            return this;
        }

        @Override
        public ByteBuf touchOwner(Object hint) {
            owner.touch(hint);
            return this;
        }

        @Override
        public boolean releaseOwner() {
            // Passes on the owner's result, which Netty makes true only when that release brought
            // its count to zero.
            return owner.release();
        }

        @Override
        public boolean releaseOwner(int decrement) {
            return owner.release(decrement);
        }

        @Override
        public ByteBuf retainOwner() {
            owner.retain();
            return this;
        }

        @Override
        public ByteBuf retainOwner(int increment) {
            owner.retain(increment);
            return this;
        }

        @Override
        public int ownerRefCnt() {
            return owner.refCnt();
        }
    }

    /**
     * Covers the whole parent, so its indexes are already parent indexes and no adjustment is
     * added.
     */
    private static final class DuplicatedWrapper extends DuplicateByteBufBase {
        public final ReferenceCounted owner;

        public DuplicatedWrapper(ReferenceCounted owner, AbstractByteBuf buffer) {
            super(buffer);
            this.owner = owner;
        }

        @Override
        public ByteBuf slice(int index, int length) {
            checkRange(index, length);
            return new SlicedWrapper(owner, (AbstractByteBuf) this.buffer, index, length);
        }

        @Override
        public ByteBuf retainedSlice() {
            int index = readerIndex();
            int capacity = capacity();
            return RetainedSliceBuf.obtain((AbstractByteBuf) this.buffer, this, index, capacity);
        }

        @Override
        public ByteBuf retainedSlice(int index, int length) {
            return RetainedSliceBuf.obtain((AbstractByteBuf) this.buffer, this, index, length);
        }

        @Override
        public ByteBuf duplicate() {
            // Wraps this duplicate rather than the parent but keeps the same owner, so counting
            // still goes to one place.
            return new DuplicatedWrapper(owner, this);
        }

        @Override
        public ByteBuf retainedDuplicate() {
            return RetainedDuplicateBuf.obtain((AbstractByteBuf) this.buffer, this, readerIndex(), writerIndex());
        }

        @Override
        public ByteBuf touchOwner() {
            owner.touch();
            return this;
        }

        @Override
        public ByteBuf touchOwner(Object hint) {
            owner.touch(hint);
            return this;
        }

        @Override
        public boolean releaseOwner() {
            return owner.release();
        }

        @Override
        public boolean releaseOwner(int decrement) {
            return owner.release(decrement);
        }

        @Override
        public ByteBuf retainOwner() {
            owner.retain();
            return this;
        }

        @Override
        public ByteBuf retainOwner(int increment) {
            owner.retain(increment);
            return this;
        }

        @Override
        public int ownerRefCnt() {
            return owner.refCnt();
        }
    }

    /**
     * Pool handle that deallocate uses to put this object back for reuse.
     */
    public final Recycler.Handle<RecyclableWrappedByteBuf> handle;
    public AbstractByteBuf buf;
    /**
     * Buffer retained in init and released on deallocation; it keeps the parent alive while this
     * view exists.
     */
    public ByteBuf holder;

    public RecyclableWrappedByteBuf(Recycler.Handle<? extends RecyclableWrappedByteBuf> handle) {
        // Max capacity stays 0 until init sets the real value. The cast lets deallocate recycle
        // this object as the base type.
        super(0);
        this.handle = (Recycler.Handle<RecyclableWrappedByteBuf>) handle;
    }

    public final <U extends RecyclableWrappedByteBuf> U init(
            AbstractByteBuf wrapped, ByteBuf holder, int readerIndex, int writerIndex, int maxCapacity) {
        // 先持有父缓冲区，初始化失败时再释放
        holder.retain();
        this.holder = holder;
        this.buf = wrapped;
        try {
            maxCapacity(maxCapacity);
            setIndex0(readerIndex, writerIndex);
            // A recycled object returns with a count of 0 from its last deallocation, so the count
            // is reset to 1 for the new user.
            setRefCnt(1);
            return (U) this;
        } catch (Throwable cause) {
            // Both fields are cleared so no stale references remain when the error propagates.
            this.buf = null;
            this.holder = null;
            holder.release();
            throw cause;
        }
    }

    @Override
    public final boolean isDirect() {
        return buf.isDirect();
    }

    @Override
    public final int nioBufferCount() {
        return buf.nioBufferCount();
    }

    @Override
    public final ByteBufAllocator alloc() {
        return buf.alloc();
    }

    @Override
    @Deprecated
    public final ByteOrder order() {
        return buf.order();
    }

    @Override
    public ByteBuf unwrap() {
        return buf;
    }

    @Override
    public boolean hasArray() {
        return buf.hasArray();
    }

    @Override
    public byte[] array() {
        return buf.array();
    }

    @Override
    public boolean hasMemoryAddress() {
        return buf.hasMemoryAddress();
    }

    @Override
    public boolean isReadOnly() {
        return buf.isReadOnly();
    }

    @Override
    public final ByteBuf retainedSlice() {
        // Covers the readable bytes: reader 3 and writer 10 give retainedSlice(3, 7).
        final int index = readerIndex();
        return retainedSlice(index, writerIndex() - index);
    }

    @Override
    public ByteBuf slice(int index, int length) {
        // This buffer owns the new slice, so retaining or releasing through the slice's owner
        // methods changes this buffer's count.
        return new RecyclableWrappedByteBuf.SlicedWrapper(this, buf, index, length);
    }

    @Override
    public final ByteBuffer internalNioBuffer(int index, int length) {
        return nioBuffer(index, length);
    }

    @Override
    public final void deallocate() {
        // The holder is copied first because, once recycled, this object can be handed to a new
        // init that replaces this.holder. Releasing the local copy still frees the right buffer.
        ByteBuf holder = this.holder;
        handle.recycle(this);
        holder.release();
    }
}
