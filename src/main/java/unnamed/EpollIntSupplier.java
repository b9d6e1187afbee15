/*
 * Adapts HeaderValueLoader.loadValue to Netty's IntSupplier, so each get() reads a fresh value
 * from the wrapped target and lets NativeIoException propagate.
 */
package unnamed;

import io.netty.channel.unix.Errors;
import io.netty.util.IntSupplier;

public class EpollIntSupplier implements IntSupplier {
  public final HeaderValueLoader target;

  public EpollIntSupplier(HeaderValueLoader target) {
    this.target = target;
  }

  @Override
  public int get() throws Errors.NativeIoException {
    return HeaderValueLoader.loadValue(this.target);
  }
}
