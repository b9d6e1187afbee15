package unnamed;

import com.google.protobuf.FloatValue;

/**
 * This class implements {@link com.google.protobuf.Parser} interface for parsing input streams
 * into objects of type {@link FloatValue}.
 */
public final class FloatValueParser
    extends com.google.protobuf.AbstractParser {
  /**
   * Reads a FloatValue from the stream without checking that the message is initialized.
   */
  @java.lang.Override
  public Object parsePartialFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return FloatValue.parser().parsePartialFrom(input, extensionRegistry);
  }
}
