/*
 * Parser that hands each partial parse straight to the protobuf library's own BoolValue parser,
 * passing the stream and extension registry through unchanged and returning its message as a plain
 * Object.
 */
package unnamed;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.BoolValue;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class BoolValueParser extends AbstractParser {
  public BoolValueParser() {
  }

  @Override
  public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws com.google.protobuf.InvalidProtocolBufferException {
    return BoolValue.parser().parsePartialFrom(codedInputStream, extensionRegistryLite);
  }
}
