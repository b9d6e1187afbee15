/*
 * Writes a run of text bytes, from start for length bytes, into a BitArray as binary-shift blocks:
 * a 5-bit shift code, a length field, then each byte in 8 bits.
 */
package unnamed;

import com.google.zxing.common.BitArray;

public final class BinaryShiftSegment extends BitPlacementNode {
    public final short length;
    public final short start;

    public BinaryShiftSegment(BitPlacementNode previous, int start, int length) {
        super(previous);
        this.start = (short) start;
        this.length = (short) length;
    }

    @Override
    public void fillBits(BitArray bits, byte[] text) {
        for (int i = 0; i < length; i++) {
            // Up to 31 bytes get one header with a 5-bit count. From 32 to 62 bytes a second
            // header comes before byte 31: length 40 gives counts 31, then 9. Above 62 bytes there
            // is one header with a 16-bit count of length minus 31: length 70 gives 39.
            if (i == 0 || (i == 31 && length <= 62)) {
                // We need a header before the first character, and before
                // character 31 when the total byte code is <= 62
                bits.appendBits(31, 5);  // BINARY_SHIFT

                if (length > 62) {
                    bits.appendBits(length - 31, 16);
                } else if (i == 0) {
                    bits.appendBits(Math.min(length, 31), 5);
                } else {
                    // the left over size
                    bits.appendBits(length - 31, 5);
                }
            }
            bits.appendBits(text[start + i], 8);
        }
    }

    @Override
    public String toString() {
        // The end is inclusive: start 5 with length 3 prints <5::7>.
        return '<' + String.valueOf(this.start) + "::" + (this.start + this.length - 1) + '>';
    }
}
