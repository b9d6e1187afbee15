/*
 * Byte processor that lets a scan continue until the first carriage return.
 */
package unnamed;

import io.netty.buffer.ByteBufProcessor;

public final class NonCarriageReturnProcessor implements ByteBufProcessor {

    @Override
    public boolean process(byte value) {
        // 13 is '\r'
        return value != 13;
    }

}
