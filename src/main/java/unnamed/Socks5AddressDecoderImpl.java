/*
 * Reads a SOCKS5 address of the given type from the buffer, returns it as text and advances the
 * reader index past it. Types other than IPv4, domain and IPv6 raise DecoderException.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.socksx.v5.Socks5AddressDecoder;
import io.netty.handler.codec.socksx.v5.Socks5AddressType;
import io.netty.util.CharsetUtil;
import io.netty.util.NetUtil;

public final class Socks5AddressDecoderImpl implements Socks5AddressDecoder {
  @Override
  public String decodeAddress(Socks5AddressType type, ByteBuf buf) {
    String address;
    if (type == Socks5AddressType.IPv4) {
      address = NetUtil.intToIpAddress(buf.readInt());
    } else if (type == Socks5AddressType.DOMAIN) {
      // A domain name is prefixed by a one-byte length from 0 to 255. The text is read in place as
      // US-ASCII and then skipped, so length 11 advances the index 12 bytes in total.
      short length = buf.readUnsignedByte();
      address = buf.toString(buf.readerIndex(), length, CharsetUtil.US_ASCII);
      buf.skipBytes(length);
    } else {
      int readerIndex;
      if (type != Socks5AddressType.IPv6) {
        throw new DecoderException(
          StringConcatHelper.newBuilder("unsupported address type: ").append(type.byteValue() & 255).toString()
        );
      }

      // Heap buffers are read straight from the backing array at arrayOffset plus the saved reader
      // index, avoiding a copy. The index is moved 16 bytes ahead first.
      if (buf.hasArray()) {
        readerIndex = buf.readerIndex();
        buf.readerIndex(readerIndex + 16);
        address =
          NetUtil.bytesToIpAddress(
            buf.array(),
            buf.arrayOffset() + readerIndex,
            16
          );
      } else {
        // Buffers without an accessible array have their 16 bytes copied out instead.
        byte[] bytes = new byte[16];
        buf.readBytes(bytes);
        address = NetUtil.bytesToIpAddress(bytes);
      }
    }

    return address;
  }
}
