package unnamed;

import com.google.protobuf.DescriptorProtos;

/**
 * This class implements {@link com.google.protobuf.Parser} interface for parsing input streams
 * into objects of type {@link DescriptorProtos.DescriptorProto.ExtensionRange}.
 */
public final class DescriptorExtensionRangeParser
    extends com.google.protobuf.AbstractParser {
  /**
   * Reads the message straight from the stream. Being partial, it leaves the required-field check
   * to the caller.
   */
  @java.lang.Override
  public Object parsePartialFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return DescriptorProtos.DescriptorProto.ExtensionRange.parser().parsePartialFrom(input, extensionRegistry);
  }
}
