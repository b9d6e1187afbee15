/*
 * Gives each thread its own lazily created 1024-slot ByteBuffer array, which is then reused by
 * later calls on that thread.
 */
package unnamed;

import io.netty.util.concurrent.FastThreadLocal;

import java.nio.ByteBuffer;

public final class ByteBufferArrayThreadLocal extends FastThreadLocal<ByteBuffer[]> {
  @Override
  public ByteBuffer[] initialValue() {
    return new ByteBuffer[1024];
  }
}
