/*
 * Privileged action, runnable under AccessController.doPrivileged, that sets a given thread's
 * context class loader to null and returns null.
 */
package unnamed;

import java.security.PrivilegedAction;

public final class ContextClassLoaderClearer implements PrivilegedAction {
  public final Thread thread;

  public ContextClassLoaderClearer(Thread thread) {
    this.thread = thread;
  }

  @Override
  public Object run() {
    this.thread.setContextClassLoader((ClassLoader) null);
    return null;
  }
}
