/*
 * Recycler that builds a new PooledEncoderEntry bound to its handle when no pooled instance is
 * free.
 */
package unnamed;

import io.netty.util.Recycler;

public final class PooledCodecRecycler extends Recycler {
    @Override
    public Object newObject(Handle handle) {
        return new PooledEncoder.PooledEncoderEntry(handle, null);
    }
}
