package unnamed;

import java.lang.reflect.Method;
import java.security.PrivilegedExceptionAction;
import java.util.function.BiFunction;

import javax.net.ssl.SSLEngine;

public final class SslHandshakeMethodLookupAction implements PrivilegedExceptionAction<Method> {
    @Override
    public Method run() throws NoSuchMethodException {
        // This throws NoSuchMethodException on runtimes whose SSLEngine lacks this method, such as
        // Java 8.
        return SSLEngine.class.getMethod("setHandshakeApplicationProtocolSelector", BiFunction.class);
    }
}
