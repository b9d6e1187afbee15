package unnamed;

import io.netty.buffer.ByteBufProcessor;

/**
 * Aborts on a {@code CR ('\r')} or a {@code LF ('\n')}.
 */
public final class LineBreakExcludingProcessor implements ByteBufProcessor {

    @Override
    public boolean process(byte value) {
        // Returning false stops the scan at this byte, so forEachByte yields the index of the
        // first CR or LF.
        switch (value) {
        case '\r':
        case '\n':
            return false;
        default:
            return true;
        }
    }
}
