/*
 * Wraps a ByteInput and caps how many bytes can be consumed through it. Every read and skip first
 * checks the running count against the limit, shortens the request to what remains, and adds what
 * the wrapped input actually delivered to the count. Close is passed straight through.
 */
package unnamed;

import java.io.IOException;

import org.jboss.marshalling.ByteInput;

public class LimitedByteInput implements ByteInput {

    public static final class LimitExceededException extends IOException {

        public static final long serialVersionUID = 1L;

    }

    static {
        new LimitExceededException();
    }

    private final ByteInput input;
    private final long limit;
    /**
     * Bytes consumed so far; requests are clamped to limit - read, so it does not pass limit as
     * long as the wrapped input honours the requested length.
     */
    private long read;

    public LimitedByteInput(ByteInput input, long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("The limit MUST be > 0");
        }
        this.input = input;
        this.limit = limit;
    }

    @Override
    public void close() throws IOException {
        input.close();
    }

    @Override
    public int available() throws IOException {
        // Reports the smaller of what the wrapped input has and what the limit still allows; the
        // long result is narrowed to int only after the min.
        return (int) Math.min(input.available(), limit - read);
    }

    /** Reading on once the limit has been read throws LimitExceededException. */
    @Override
    public int read() throws IOException {
        checkLimit();
        int b = input.read();
        if (b != -1) {
            read++;
        }
        return b;
    }

    @Override
    public int read(byte[] array) throws IOException {
        return read(array, 0, array.length);
    }

    @Override
    public int read(byte[] array, int offset, int length) throws IOException {
        checkLimit();
        // Example: with limit 10 and 8 already read, a request for 5 asks for at most 2 bytes; the
        // next call then finds read equal to limit and throws.
        int count = input.read(array, offset, (int) Math.min(length, limit - read));
        if (count > 0) {
            read += count;
        }
        return count;
    }

    @Override
    public long skip(long bytes) throws IOException {
        checkLimit();
        long skipped = input.skip(Math.min(bytes, limit - read));
        read += skipped;
        return skipped;
    }

    private void checkLimit() throws LimitExceededException {
        if (read >= limit) {
            throw new LimitExceededException();
        }
    }

}
