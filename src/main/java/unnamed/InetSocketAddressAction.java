/*
 * Privileged action that builds an InetSocketAddress from the stored host and port when run, for
 * use with AccessController.doPrivileged.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.security.PrivilegedAction;

public final class InetSocketAddressAction implements PrivilegedAction<InetSocketAddress> {

    public final String host;
    public final int port;

    public InetSocketAddressAction(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public InetSocketAddress run() {
        // Given a host name, this constructor tries to resolve it; a port outside 0 to 65535
        // throws IllegalArgumentException.
        return new InetSocketAddress(host, port);
    }

}
