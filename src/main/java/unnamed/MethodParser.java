package unnamed;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Method;

/**
 * com.google.protobuf.Method 解码器实现.
 *
 */
public final class MethodParser extends AbstractParser {

  /**
   * Reads the Method from the stream with the message's own parser.
   */
  @Override
  public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
      return Method.parser().parsePartialFrom(input, extensionRegistry);
  }

}
