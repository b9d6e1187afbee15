/*
 * Object pool for ByteBufUtil.c whose newObject, called when no pooled instance is free, creates
 * one tied to the given recycler handle.
 */
package unnamed;

import io.netty.buffer.ByteBufUtil;
import io.netty.util.Recycler;

public final class ByteBufRecycler extends Recycler<ByteBufUtil.c> {

    @Override
    public ByteBufUtil.c newObject(Recycler.Handle<ByteBufUtil.c> handle) {
        return new ByteBufUtil.c(handle, null);
    }
}
