/*
 * Collects runs of bytes into a block buffer while tracking which byte values appear and a running
 * checksum. writeRun appends each run and marks its symbol as used; for a long run it also marks
 * the count byte. writeSymbolMap later emits the used set as a two-level bitmap through the
 * BitOutputWriter. getChecksum returns the bitwise complement of the checksum's accumulated value.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.util.ByteProcessor;

public final class RunLengthEncoder {
    public final BitOutputWriter writer;
    public final ByteProcessor processor;
    public final byte[] buffer;
    public final int limit;

    public final Crc32 crc = new Crc32();
    public final int[] runLengths;
    public final boolean[] inUse;

    /**
     * -1 lies outside the byte range 0 to 255, so it matches no real symbol before the first one
     * is seen.
     */
    public int lastSymbol = -1;
    public int pendingCount;
    public int outIndex;

    public RunLengthEncoder(BitOutputWriter writer, int blockSize) {
        this.processor = new RunLengthByteProcessor(this);
        this.inUse = new boolean[256];
        this.writer = writer;
        buffer = new byte[blockSize + 1];
        runLengths = new int[blockSize + 1];
        // A run writes at most five bytes, so one that starts at an index below limit ends by
        // blockSize - 3, inside the buffer of blockSize + 1 bytes.
        limit = blockSize - 6;
    }

    /**
     * Writes one bit for each of the 16 groups of 16 symbols, then the used-flags of every used group.
     */
    public final void writeSymbolMap(ByteBuf buf) {
        final BitOutputWriter writer = this.writer;
        final boolean[] inUse = this.inUse;

        final boolean[] groupUsed = new boolean[16];
        for (int inUseGroup = 0; inUseGroup < groupUsed.length; inUseGroup++) {
            // Group g covers symbols 16*g to 16*g+15; for example, symbol 65 falls in group 4 at
            // offset 1.
            final int groupStart = inUseGroup << 4;
            for (int j = 0; j < 16; j++) {
                if (inUse[groupStart + j]) {
                    groupUsed[inUseGroup] = true;
                }
            }
        }
        // The 16 group bits come first so a reader knows which 16-bit maps follow; with three used
        // groups, the output is 16 + 3*16 = 64 bits.
        for (final boolean bit : groupUsed) {
            writer.writeBit(buf, bit);
        }

        for (int inUseGroup = 0; inUseGroup < groupUsed.length; inUseGroup++) {
            if (groupUsed[inUseGroup]) {
                final int groupStart = inUseGroup << 4;
                for (int j = 0; j < 16; j++) {
                    writer.writeBit(buf, inUse[groupStart + j]);
                }
            }
        }
    }

    /**
     * Stores a run of a symbol; runs longer than 3 become four copies followed by the remaining count.
     */
    public final void writeRun(final int symbol, int run) {
        int outIndex = this.outIndex;
        final byte[] buffer = this.buffer;

        inUse[symbol] = true;
        crc.update(symbol, run);
        final byte b = (byte) symbol;
        // Valid runs are 1 to 259. Below 1, the default branch indexes inUse with a negative
        // value; above 259, run - 4 exceeds 255. Both cases throw ArrayIndexOutOfBoundsException.
        switch (run) {
            case 1:
                buffer[outIndex] = b;
                this.outIndex = outIndex + 1;
                break;
            case 2:
                buffer[outIndex] = b;
                buffer[outIndex + 1] = b;
                this.outIndex = outIndex + 2;
                break;
            case 3:
                buffer[outIndex] = b;
                buffer[outIndex + 1] = b;
                buffer[outIndex + 2] = b;
                this.outIndex = outIndex + 3;
                break;
            default:
                run -= 4;
                // The count byte sits in the buffer like any symbol, so its value is marked as
                // used too. For run 7, the buffer gets four copies of the symbol, then the byte 3,
                // and inUse[3] is set.
                inUse[run] = true;
                buffer[outIndex] = b;
                buffer[outIndex + 1] = b;
                buffer[outIndex + 2] = b;
                buffer[outIndex + 3] = b;
                buffer[outIndex + 4] = (byte) run;
                this.outIndex = outIndex + 5;
                break;
        }
    }

    public int getChecksum() {
        return ~crc.value;
    }
}
