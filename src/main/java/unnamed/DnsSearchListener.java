/*
 * Walks DNS search domains for a hostname. A successful lookup fulfils the promise, and a
 * transport or timeout error fails it at once. Any other failure retries the hostname with the
 * next search domain appended, reusing this same listener. When the domains run out, the listener
 * either hands off to finishSearch or fails the promise, depending on failIfExhausted.
 */
package unnamed;

import io.netty.resolver.dns.DnsNameResolver;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.FutureListener;
import io.netty.util.concurrent.Promise;

public class DnsSearchListener implements FutureListener {

    public final DnsAddressResolver resolver;
    public final int startIndex;
    public final Promise promise;
    public final String[] searchDomains;
    public final boolean failIfExhausted;
    /**
     * Index of the next search domain to try. It advances on each retry and persists across
     * retries because the same listener instance is reused.
     */
    public int searchIndex;

    public DnsSearchListener(DnsAddressResolver resolver,
                             int startIndex, Promise promise,
                             String[] searchDomains, boolean failIfExhausted) {
        this.resolver = resolver;
        this.startIndex = startIndex;
        this.promise = promise;
        this.searchDomains = searchDomains;
        this.failIfExhausted = failIfExhausted;

        searchIndex = startIndex;
    }

    @Override
    public void operationComplete(Future f) {
        Throwable cause = f.cause();

        if (cause == null) {
            promise.trySuccess(f.getNow());
        } else if (DnsNameResolver.isTransportOrTimeoutError(cause)) {
            promise.tryFailure(new DnsAddressResolver.ResolveException(cause, DnsAddressResolver.getHostname(resolver)));
        } else if (searchIndex < searchDomains.length) {
            // For host api and domains {x, y}, the first retry resolves api.x and moves the index
            // to 1; the next failure tries api.y.
            DnsAddressResolver.resolveWithSearch(resolver, DnsAddressResolver.getHostname(resolver) + '.' + searchDomains[searchIndex++], this);
        } else if (!failIfExhausted) {
            DnsAddressResolver.finishSearch(resolver, promise);
        } else {
            promise.tryFailure(new DnsAddressResolver.ResolveException(cause, DnsAddressResolver.getHostname(resolver)));
        }
    }
}
