/*
 * Reference counter tied to a ReferenceCountedOpenSslContext. When its count reaches zero,
 * deallocate calls ReferenceCountedOpenSslContext.b on the context, then calls close on the result
 * of ReferenceCountedOpenSslContext.a if that result is non-null. touch records its hint on that
 * same result.
 */
package unnamed;

import io.netty.handler.ssl.ReferenceCountedOpenSslContext;
import io.netty.util.AbstractReferenceCounted;
import io.netty.util.ReferenceCounted;

public class OpenSslContextReleaser extends AbstractReferenceCounted {

    public final ReferenceCountedOpenSslContext context;

    public OpenSslContextReleaser(ReferenceCountedOpenSslContext context) {
        this.context = context;
    }

    @Override
    public void deallocate() {
        ReferenceCountedOpenSslContext.b(context);
        if (ReferenceCountedOpenSslContext.a(context) != null) {
            ReferenceCountedOpenSslContext.a(context).close(context);
        }
    }

    @Override
    public ReferenceCounted touch(Object hint) {
        if (ReferenceCountedOpenSslContext.a(context) != null) {
            ReferenceCountedOpenSslContext.a(context).record(hint);
        }
        // Returns the context rather than this counter, so a caller chaining touch keeps working
        // with the SSL context.
        return context;
    }
}
