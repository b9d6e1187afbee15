/*
 * Adapts a java.util.zip Checksum so it can be fed straight from a Netty ByteBuf. wrap picks the
 * implementation. For Adler32 and CRC32 it uses a reflective wrapper when the static initializer
 * found a working update(ByteBuffer) method; otherwise a default wrapper forwards every Checksum
 * call to the wrapped instance. updateFromByteBuf reads the backing array when the buffer has one,
 * and otherwise passes the range to forEachByte with updateProcessor. The two method lookups run
 * once, when the class is initialized, so they are settled before any wrap call.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.util.ByteProcessor;
import io.netty.util.internal.ObjectUtil;
import io.netty.util.internal.PlatformDependent;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.zip.Adler32;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

public abstract class ByteBufChecksum implements Checksum {

    /**
     * Built around this checksum, so forEachByte calls from updateFromByteBuf reach this instance;
     * it is used only for buffers with no backing array.
     */
    public final ByteProcessor updateProcessor = new ChecksumByteProcessor(this);

    /**
     * Update the {@link Checksum} with the given {@link ByteBuf}
     */
    public void updateFromByteBuf(ByteBuf buf, int index, int length) {
        // The array path adds arrayOffset because a heap buffer's content may start inside its
        // array. For example, arrayOffset 16 and index 4 read from array position 20.
        if (buf.hasArray()) {
            // If the {@link ByteBuf} has an backing byte[] lets operate on the byte[]
            // directly.
            this.update(buf.array(), buf.arrayOffset() + index, length);
        } else {
            buf.forEachByte(index, length, updateProcessor);
        }
    }

    /**
     * Create a new instance which wraps the given {@link Checksum}.
     */
    public static ByteBufChecksum wrap(Checksum checksum) {
        // A null checksum fails here, before any wrapper is built.
        ObjectUtil.checkNotNull(checksum, "checksum");
        // The instanceof checks also accept subclasses of Adler32 and CRC32. Any other Checksum,
        // or a null lookup result, falls through to the default wrapper.
        if (checksum instanceof Adler32) {
            if (ADLER32_UPDATE_METHOD != null) {
                return new ReflectiveChecksumWrapper(checksum, ADLER32_UPDATE_METHOD);
            }
        } else if (checksum instanceof CRC32) {
            if (CRC32_UPDATE_METHOD != null) {
                return new ReflectiveChecksumWrapper(checksum, CRC32_UPDATE_METHOD);
            }
        }
        return new DefaultChecksumWrapper(checksum);
    }

    public static Method findUpdateByteBufferMethod(Checksum checksum) {
        if (PlatformDependent.javaVersion() >= 8) {
            try {
                Method method = checksum.getClass().getDeclaredMethod("update", ByteBuffer.class);
                method.invoke(checksum, ByteBuffer.allocate(1));
                return method;
            } catch (Throwable ignore) {
                // ignore
            }
        }
        return null;
    }

    /**
     * Null when the lookup failed; wrap checks this before choosing the reflective wrapper.
     */
    public static final Method ADLER32_UPDATE_METHOD;
    public static final Method CRC32_UPDATE_METHOD;

    static {
        ADLER32_UPDATE_METHOD = findUpdateByteBufferMethod(new Adler32());
        CRC32_UPDATE_METHOD = findUpdateByteBufferMethod(new CRC32());
    }

    /**
     * Plain delegation to the wrapped Checksum; it inherits the array-or-per-byte
     * updateFromByteBuf from the base class.
     */
    private static class DefaultChecksumWrapper extends ByteBufChecksum {
        public final Checksum checksum;

        public DefaultChecksumWrapper(Checksum checksum) {
            this.checksum = checksum;
        }

        @Override
        public void update(int b) {
            checksum.update(b);
        }

        @Override
        public void update(byte[] b, int off, int len) {
            checksum.update(b, off, len);
        }

        @Override
        public long getValue() {
            return checksum.getValue();
        }

        @Override
        public void reset() {
            checksum.reset();
        }
    }

    /**
     * Overrides updateFromByteBuf so buffers without an array are handed over as a single NIO view
     * through the reflective update(ByteBuffer), rather than byte by byte.
     */
    private static final class ReflectiveChecksumWrapper extends DefaultChecksumWrapper {
        public final Method updateMethod;

        public ReflectiveChecksumWrapper(Checksum checksum, Method updateMethod) {
            super(checksum);
            this.updateMethod = updateMethod;
        }

        @Override
        public void updateFromByteBuf(ByteBuf buf, int index, int length) {
            if (buf.hasArray()) {
                // If the {@link ByteBuf} has an backing byte[] lets operate on the byte[]
                // directly.
                checksum.update(buf.array(), buf.arrayOffset() + index, length);
            } else {
                try {
                    updateMethod.invoke(checksum, buf.nioBuffer(index, length));
                } catch (Throwable e) {
                    // Any failure of the reflective call surfaces to the caller as an Error.
                    throw new Error();
                }
            }
        }
    }
}
