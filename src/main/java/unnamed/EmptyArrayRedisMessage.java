/*
 * A Redis array message that reports itself as non-null and ignores reference counting. The retain
 * and touch variants return this unchanged, and both release methods return false. The instance is
 * therefore never freed and one object can be shared freely.
 */
package unnamed;

import io.netty.handler.codec.redis.ArrayRedisMessage;
import io.netty.util.ReferenceCounted;

public final class EmptyArrayRedisMessage extends ArrayRedisMessage
{
    public EmptyArrayRedisMessage()
    {
        // The typed null selects the marker-argument constructor
        super((ConstructorMarker) null);
    }

    /**
     * Returning false keeps this message apart from a Redis null array reply.
     */
    @Override
    public boolean isNull()
    {
        return false;
    }

    @Override
    public String toString()
    {
        return "EmptyArrayRedisMessage";
    }

    @Override
    public ArrayRedisMessage touch(Object hint)
    {
        return this;
    }

    @Override
    public ReferenceCounted touch()
    {
        return this;
    }

    @Override
    public ReferenceCounted retain_3()
    {
        return this;
    }

    @Override
    public ReferenceCounted retain(int increment)
    {
        return this;
    }

    @Override
    public boolean release()
    {
        return false;
    }

    @Override
    public boolean release(int decrement)
    {
        return false;
    }
}
