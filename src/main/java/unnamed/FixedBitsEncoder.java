/*
 * A BitPlacementNode leaf that writes a constant: fillBits appends the stored value using exactly
 * bitCount bits and ignores the text bytes.
 */
package unnamed;

import com.google.zxing.common.BitArray;

/**
 * Appends a fixed value with a fixed number of bits.
 */
public final class FixedBitsEncoder extends BitPlacementNode {

    public final short value;
    public final short bitCount;

    public FixedBitsEncoder(BitPlacementNode parent, int value, int bitCount) {
        super(parent);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    public void fillBits(BitArray bitBuffer, byte[] text) {
        bitBuffer.appendBits(value, bitCount);
    }

    @Override
    public String toString() {
        // The leading 1 bit keeps zero padding and is then dropped by substring(1). For value 5
        // and bitCount 5, this gives 37, then "100101", then "<00101>".
        return "<" + Integer.toBinaryString(
                (1 << bitCount)
                        | (value & ((1 << bitCount) - 1))
                        | (1 << bitCount)
        ).substring(1) + '>';
    }
}
