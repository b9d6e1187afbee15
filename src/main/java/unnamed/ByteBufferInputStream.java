/*
 * Streams the bytes of a BufferByteString through the InputStream interface by reading from a
 * slice of its buffer. Reads move only the slice's position, and mark and reset map straight onto
 * that slice's own mark and reset.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.InvalidMarkException;

public class ByteBufferInputStream extends InputStream {

    public final ByteBuffer buffer;

    public final BufferByteString source;

    public ByteBufferInputStream(BufferByteString source) {
        this.source = source;
        // slice() starts at the source buffer's current position and has its own position, limit
        // and mark, so reading here leaves the source buffer's position as it was.
        this.buffer = BufferByteString.getBuffer(source).slice();
    }

    @Override
    public int read() {
        if (!buffer.hasRemaining()) {
            return -1;
        }
        // Masking with 255 turns a signed byte such as -1 into 255, so only the end of data yields
        // -1.
        return buffer.get() & 255;
    }

    @Override
    public int read(byte[] bytes, int offset, int length) {
        if (!buffer.hasRemaining()) {
            return -1;
        }
        // Clamps the request to what is left: asking for 100 bytes with 30 remaining copies 30 and
        // returns 30.
        length = Math.min(length, buffer.remaining());
        buffer.get(bytes, offset, length);
        return length;
    }

    @Override
    public int available() {
        return buffer.remaining();
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    /**
     * The read-limit argument is ignored because the whole slice stays in memory.
     */
    @Override
    public void mark(int ignored) {
        ((Buffer) buffer).mark();
    }

    @Override
    public void reset() throws IOException {
        try {
            ((Buffer) buffer).reset();
        } catch (InvalidMarkException e) {
            // Calling reset with no prior mark makes the buffer throw InvalidMarkException, which
            // is rethrown as the IOException that InputStream callers expect.
            throw new IOException(e);
        }
    }
}
