/*
 * Holds two shared extension handlers: a fixed default, and one built by reflection that stays
 * null if loading it fails.
 */
package unnamed;

public final class Instances {
  public static final ExtensionHandler<?> defaultInstance = new LiteExtensionHandler();
  public static final ExtensionHandler<?> reflectedInstance;

  static {
    // Loaded reflectively; stays null when unavailable.
    ExtensionHandler<?> reflected = null;
    try {
      reflected = (ExtensionHandler<?>) Class.forName("Xw").getDeclaredConstructor().newInstance();
    } catch (Exception ignored) {
    }
    // The field is assigned once, after the try, so the final field is set on both the success and
    // the failure path.
    reflectedInstance = reflected;
  }
}
