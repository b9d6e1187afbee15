/*
 * Privileged action that binds a socket to a local address, for use with
 * AccessController.doPrivileged. It returns null, and an IOException from bind leaves run, where
 * doPrivileged wraps it in a PrivilegedActionException.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;
import java.security.PrivilegedExceptionAction;

public final class SocketBindAction implements PrivilegedExceptionAction
{
    public final Socket socket;
    public final SocketAddress localAddress;

    public SocketBindAction(Socket socket, SocketAddress localAddress)
    {
        this.socket = socket;
        this.localAddress = localAddress;
    }

    @Override
    public Object run() throws IOException
    {
        this.socket.bind(this.localAddress);
        return null;
    }
}
