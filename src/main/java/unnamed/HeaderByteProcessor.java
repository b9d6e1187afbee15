/*
 * Hands each byte to the static DefaultHttpHeaders.a and returns true, so a ByteProcessor scan
 * continues past every byte.
 */
package unnamed;

import io.netty.handler.codec.http.DefaultHttpHeaders;
import io.netty.util.ByteProcessor;

public final class HeaderByteProcessor implements ByteProcessor
{
    public boolean process(byte b)
    {
        DefaultHttpHeaders.a(b);
        return true;
    }
}
