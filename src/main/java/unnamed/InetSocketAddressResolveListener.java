/*
 * Completes a promise when an address resolution finishes: success gives a new InetSocketAddress
 * made from the resolved InetAddress and the original port, and failure passes the cause on.
 */
package unnamed;

import io.netty.resolver.InetSocketAddressResolver;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.FutureListener;
import io.netty.util.concurrent.Promise;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public class InetSocketAddressResolveListener implements FutureListener<InetAddress> {
    public final Promise promise;
    public final InetSocketAddress address;

    public InetSocketAddressResolveListener(InetSocketAddressResolver inetSocketAddressResolver, Promise promise,
                                            InetSocketAddress address) {
        this.promise = promise;
        this.address = address;
    }

    @Override
    public void operationComplete(Future<InetAddress> future) {
        if (future.isSuccess()) {
            // Only the port comes from the original address, e.g. a resolved address with original
            // port 443 gives that address on port 443.
            promise.setSuccess(new InetSocketAddress(future.getNow(), address.getPort()));
        } else {
            // The cause goes on unchanged, so waiters see the resolver's own exception.
            promise.setFailure(future.cause());
        }
    }
}
