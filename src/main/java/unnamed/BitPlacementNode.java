/*
 * Abstract node in a chain linked by parent. rowRange appends a FixedBitsEncoder and columnRange a
 * BinaryShiftSegment, each with the current node as its parent. Subclasses write their bits into a
 * BitArray from a byte array.
 */
package unnamed;

import com.google.zxing.common.BitArray;

public abstract class BitPlacementNode
{
    /**
     * Has no parent and zero arguments, so any chain can start from it.
     */
    public static final BitPlacementNode EMPTY = new FixedBitsEncoder(null, 0, 0);
    public final BitPlacementNode parent;

    public BitPlacementNode(BitPlacementNode parent)
    {
        this.parent = parent;
    }

    public final BitPlacementNode rowRange(int drop, int bits)
    {
        return new FixedBitsEncoder(this, drop, bits);
    }

    public final BitPlacementNode columnRange(int chunkNumber, int bits)
    {
        return new BinaryShiftSegment(this, chunkNumber, bits);
    }

    public abstract void fillBits(BitArray bitArray, byte[] text);
}
