/*
 * Declares UTF-8 validation, encoding and decoding for subclasses, and derives whole-range
 * validity from the incremental check.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzid;

public abstract class Utf8Processor {

    public abstract int partialIsValid(int state, byte[] buffer, int off, int len);
    public abstract int encodeUtf8(CharSequence in, byte[] out, int offset, int length);
    public abstract String decodeUtf8(byte[] buffer, int offset, int length) throws zzid;

    public final boolean isValidUtf8Bytes(byte[] bytes, int off, int len) {
        // Starts from state 0, and counts the range as valid only if partialIsValid returns 0.
        return partialIsValid(0, bytes, off, len) == 0;
    }
}
