/*
 * Future listener that, on completion, passes the finished future and the captured promise to
 * SslFutureForwarder.forward; the forwarder argument given to the constructor is not kept.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.FutureListener;
import io.netty.util.concurrent.Promise;

public class SslPromiseForwarder implements FutureListener {

    public final Promise promise;

    public SslPromiseForwarder(SslFutureForwarder sslFutureForwarder, Promise promise) {
        this.promise = promise;
    }


    @Override
    public void operationComplete(Future future) {
        SslFutureForwarder.forward(future, promise);
    }

}
