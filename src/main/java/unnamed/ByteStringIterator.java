/*
 * Walks a ByteString one byte at a time with a cursor that runs from 0 up to the size captured at
 * construction.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.NoSuchElementException;

public class ByteStringIterator extends ByteString.AbstractByteIterator {
    public final ByteString bytes;
    public int position = 0;
    public final int limit;

    public ByteStringIterator(ByteString bytes) {
        this.bytes = bytes;
        this.limit = bytes.size();
    }

    @Override
    public boolean hasNext() {
        return this.position < this.limit;
    }

    @Override
    public byte nextByte() {
        int i = this.position;
        if (i < this.limit) {
            this.position = i + 1;
            return this.bytes.a(i);
        }
        // Calling nextByte once position has reached limit throws instead of returning a value.
        throw new NoSuchElementException();
    }
}
