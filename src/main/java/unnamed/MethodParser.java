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
   * Builds the Method straight from the stream. The third constructor argument is always null.
   */
  @Override
  public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      return new Method(input, extensionRegistry, null);
  }

}
