/*
 * Adapts a protobuf ByteString to ByteSequence, passing byteAt and size straight to the wrapped
 * string.
 */
package unnamed;

import com.google.protobuf.ByteString;

public final class ByteStringReader implements ByteSequence {
  public final ByteString byteString;

  public ByteStringReader(ByteString byteString) {
    this.byteString = byteString;
  }

  @Override
  public byte byteAt(int index) {
    return byteString.byteAt(index);
  }

  @Override
  public int size() {
    return byteString.size();
  }
}
