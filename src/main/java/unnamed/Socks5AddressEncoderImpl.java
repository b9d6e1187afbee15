/*
 * Writes a SOCKS5 address into a buffer by address type: IPv4 and IPv6 as raw address bytes, and a
 * domain as one length byte followed by ASCII characters. A null address writes zero fill instead:
 * 4 zero bytes, a domain of length 1 holding one zero byte, or 16 zero bytes. Any other type
 * throws EncoderException.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.EncoderException;
import io.netty.handler.codec.socksx.v5.Socks5AddressEncoder;
import io.netty.handler.codec.socksx.v5.Socks5AddressType;
import io.netty.util.CharsetUtil;
import io.netty.util.NetUtil;

public final class Socks5AddressEncoderImpl implements Socks5AddressEncoder {

    @Override
    public void encodeAddress(Socks5AddressType addrType, String addrStr, ByteBuf out) {
        byte type = addrType.byteValue();

        // Types are compared by their byte value, not by object identity.
        if (type == Socks5AddressType.IPv4.byteValue()) {
            if (addrStr != null) {
                out.writeBytes(NetUtil.createByteArrayFromIpAddressString(addrStr));
            } else {
                // writeInt(0) writes the four zero bytes of 0.0.0.0.
                out.writeInt(0);
            }
        } else if (type == Socks5AddressType.DOMAIN.byteValue()) {
            if (addrStr != null) {
                // The length byte is the string's char count, e.g. "example.org" writes 11 and
                // then 11 ASCII bytes.
                out.writeByte(addrStr.length());
                out.writeCharSequence(addrStr, CharsetUtil.US_ASCII);
            } else {
                out.writeByte(1);
                out.writeByte(0);
            }
        } else if (type == Socks5AddressType.IPv6.byteValue()) {
            if (addrStr != null) {
                out.writeBytes(NetUtil.createByteArrayFromIpAddressString(addrStr));
            } else {
                // Two zero longs write the 16 zero bytes of an empty IPv6 address.
                out.writeLong(0L);
                out.writeLong(0L);
            }
        } else {
            // The type is printed unsigned, e.g. a byte of -1 shows as 255.
            throw new EncoderException("unsupported addrType: " + (addrType.byteValue() & 255));
        }
    }
}
