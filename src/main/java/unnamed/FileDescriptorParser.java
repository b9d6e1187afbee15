/*
 * Parses a FileDescriptorProto by passing the input stream and extension registry to the message's
 * own parser. Malformed input surfaces as InvalidProtocolBufferException.
 */
package unnamed;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.ExtensionRegistryLite;

 public final class FileDescriptorParser extends AbstractParser {
  @Override
  public Object parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
    return DescriptorProtos.FileDescriptorProto.parser().parsePartialFrom(input, extensionRegistry);
  }
}
