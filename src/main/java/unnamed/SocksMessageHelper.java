/*
 * Holds shared placeholder SOCKS request and response objects and two byte helpers. One formats a
 * 16-byte address as eight colon-separated hex groups, and one reads a fixed-length ASCII string
 * from a buffer and advances past it.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.socks.SocksRequest;
import io.netty.handler.codec.socks.SocksResponse;
import io.netty.handler.codec.socks.UnknownSocksRequest;
import io.netty.handler.codec.socks.UnknownSocksResponse;
import io.netty.util.CharsetUtil;
import io.netty.util.internal.StringUtil;

public final class SocksMessageHelper {
    /**
     * These single instances are shared by all callers rather than created on each use.
     */
    public static final SocksRequest UNKNOWN_SOCKS_REQUEST = new UnknownSocksRequest();
    public static final SocksResponse UNKNOWN_SOCKS_RESPONSE = new UnknownSocksResponse();

    /**
     * The address must hold 16 bytes, since the last group reads bytes 14 and 15.
     */
    public static String toColonSeparatedHex(final byte[] addr) {
        // 8 groups of 4 hex digits plus 7 colons => 39 chars
        final StringBuilder builder = new StringBuilder(39);

        int byteIndex = 0;
        for (; byteIndex < 7; byteIndex++) {
            appendHexByte(builder, addr, byteIndex);
            builder.append(':');
        }

        appendHexByte(builder, addr, byteIndex);

        return builder.toString();
    }

    public static void appendHexByte(final StringBuilder builder, final byte[] addr, final int byteIndex) {
        // The index counts two-byte groups, so group 3 starts at byte offset 6 and covers bytes 6
        // and 7.
        final int twoByteStride = byteIndex << 1;
        StringUtil.toHexString(builder, addr, twoByteStride, 2);
    }

    public static String readAsciiString(final ByteBuf buffer, final int length) {
        // Decoding at readerIndex does not move the reader index, so skipBytes then advances it by
        // the same length.
        final String text = buffer.toString(buffer.readerIndex(), length, CharsetUtil.US_ASCII);
        buffer.skipBytes(length);

        return text;
    }
}
