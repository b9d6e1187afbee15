/*
 * Privileged action that reflectively calls a static loadLibrary(String, boolean) on the given
 * class, passing the stored name and flag. It returns whatever that call returns, or returns the
 * caught exception itself instead of throwing it.
 */
package unnamed;

import java.lang.reflect.Method;
import java.security.PrivilegedAction;

public final class LoadLibraryAction implements PrivilegedAction<Object> {
    public final Class clazz;
    public final String libraryName;
    public final boolean useGlobal;

    public LoadLibraryAction(Class clazz, String libraryName, boolean useGlobal) {
        this.clazz = clazz;
        this.libraryName = libraryName;
        this.useGlobal = useGlobal;
    }

    @Override // java.security.PrivilegedAction
    public Object run() {
        try {
            Method method = this.clazz.getMethod("loadLibrary", String.class, Boolean.TYPE);
            method.setAccessible(true);
            return method.invoke(null, this.libraryName, Boolean.valueOf(this.useGlobal));
        } catch (Exception e) {
            // Failures come back as the return value rather than being thrown, so callers must
            // check whether the result is an Exception.
            return e;
        }
    }
}
