/*
 * Privileged action that reads the io.netty.handler.ssl.openssl.useKeyManagerFactory system
 * property as a boolean, giving true when it is unset.
 */
package unnamed;

import io.netty.util.internal.SystemPropertyUtil;

import java.security.PrivilegedAction;

public final class OpenSslKeyManagerFactoryFlag implements PrivilegedAction {

    @Override
    public Object run() {
        return SystemPropertyUtil.getBoolean(
                "io.netty.handler.ssl.openssl.useKeyManagerFactory", true);
    }

}
