/*
 * Parser that hands each partial parse to the protobuf library's Enum message parser and returns
 * the parsed message unchanged as an Object.
 */
package unnamed;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class EnumParser extends AbstractParser {
  public EnumParser() {
  }

  @Override
  public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.Enum.parser().parsePartialFrom(codedInputStream, extensionRegistryLite);
  }
}
