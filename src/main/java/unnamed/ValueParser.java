package unnamed;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Value;

public final class ValueParser extends AbstractParser {
  @Override
  public Object parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    // Parsing is left entirely to the Value constructor; nothing here checks the result.
    return new Value(input, extensionRegistry, null);
  }
}
