/*
 * Netty byte scanner that returns true for the line feed byte 10 and false for any other byte, so
 * a scan continues over line feeds and stops at the first byte that is not one.
 */
package unnamed;

import io.netty.buffer.ByteBufProcessor;

public final class NewlineProcessor implements ByteBufProcessor {
    public NewlineProcessor() {
    }

    @Override
    public boolean process(byte value) {
        switch (value) {
            case (byte) 10:
                return true;
            default:
                return false;
        }
    }
}
