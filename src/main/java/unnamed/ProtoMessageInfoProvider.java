/*
 * Provides protobuf schema info for message classes that extend zzht. The shared INSTANCE accepts
 * only zzht subclasses: isSupported checks this, and schemaInfoFor obtains the info from a default
 * instance of the class.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzht;

public final class ProtoMessageInfoProvider implements MessageSchemaInfoFactory {
  public static final ProtoMessageInfoProvider INSTANCE = new ProtoMessageInfoProvider();

  @Override
  public final boolean isSupported(Class<?> cls) {
    return zzht.class.isAssignableFrom(cls);
  }

  @Override
  public final MessageSchemaInfo schemaInfoFor(Class<?> cls) {
    if (!zzht.class.isAssignableFrom(cls)) {
      String name = cls.getName();
      // An unsupported class fails fast, with the class name in the message.
      throw new IllegalArgumentException(name.length() != 0 ? "Unsupported message type: ".concat(name) : new String("Unsupported message type: "));
    }
    try {
      // zzl is called with 3 and two nulls, and its result is cast to MessageSchemaInfo; any
      // exception here is wrapped with the class name.
      return (MessageSchemaInfo) zzht.a(cls.asSubclass(zzht.class)).zzl(3, null, null);
    } catch (Exception e) {
      String name2 = cls.getName();
      throw new RuntimeException(name2.length() != 0 ? "Unable to get message info for ".concat(name2) : new String("Unable to get message info for "), e);
    }
  }
}
