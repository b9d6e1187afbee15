/*
 * Iterates the bytes of a rope by chaining the byte iterators of its leaves in order.
 * currentIterator walks the present leaf and is replaced by the next leaf's iterator once it runs
 * out. It becomes null after the last leaf, which is exactly what hasNext reports.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.NoSuchElementException;

public class RopeByteIterator extends ByteString.a_2
{
    public final ByteRope rope;
    public final ByteRope.ByteRopeLeafIterator leaves;
    public ByteString.ByteIterator currentIterator;

    public RopeByteIterator(ByteRope rope)
    {
        this.leaves = new ByteRope.ByteRopeLeafIterator(this.rope = rope, null);
        // Primed here so that hasNext is already correct before the first nextByte.
        this.currentIterator = this.advanceToNextLeaf();
    }

    public final ByteString.ByteIterator advanceToNextLeaf()
    {
        return this.leaves.hasNext() ? this.leaves.next().iterator_2() : null;
    }

    @Override
    public boolean hasNext()
    {
        return this.currentIterator != null;
    }

    @Override
    public byte nextByte()
    {
        if (this.currentIterator == null)
        {
            throw new NoSuchElementException();
        }
        byte result = this.currentIterator.nextByte();
        // Advancing as soon as the current leaf is drained makes hasNext turn false right after
        // the final byte, so nextByte then throws NoSuchElementException.
        if (!this.currentIterator.hasNext())
        {
            this.currentIterator = this.advanceToNextLeaf();
        }
        return result;
    }
}
