/*
 * Factory that treats its argument as a GeneratedMessageLite and returns a new mutable instance
 * created through that message's dynamicMethod; any other type fails the cast with
 * ClassCastException.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class MutableInstanceProvider implements InstanceFactory {
  @Override
  public final Object newInstance(Object obj) {
    GeneratedMessageLite generatedMessageLite = (GeneratedMessageLite) obj;
    return generatedMessageLite.dynamicMethod(GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE);
  }
}
