/*
 * Wraps an SSLEngine and registers it with Jetty's NextProtoNego, so that next-protocol
 * negotiation during the handshake goes to the caller's negotiator. The constructor picks one of
 * two roles. With useListener, it installs a listener-based provider that is told the chosen
 * protocol; otherwise, it installs a selector-based provider that picks from the offered list.
 * Closing either direction removes the registration before closing the wrapped engine.
 */
package unnamed;

import io.netty.handler.ssl.JdkApplicationProtocolNegotiator;
import io.netty.util.internal.ObjectUtil;

import java.util.LinkedHashSet;

import javax.net.ssl.SSLEngine;

import org.eclipse.jetty.npn.NextProtoNego;

public final class NegotiatingSslEngine extends AlpnCapableEngine {
  public static boolean enabled;

  public NegotiatingSslEngine(SSLEngine engine, JdkApplicationProtocolNegotiator negotiator, boolean useListener) {
    super(engine);
    ObjectUtil.checkNotNull(negotiator, "applicationNegotiator");
    // In both branches, a null from the factory fails with NullPointerException before anything is
    // registered.
    if (useListener) {
      Object listener = negotiator
        .protocolListenerFactory()
        .newListener(this, negotiator.protocols());
      ObjectUtil.checkNotNull(listener, "protocolListener");
      JdkApplicationProtocolNegotiator.ProtocolSelectionListener selectionListener =
        (JdkApplicationProtocolNegotiator.ProtocolSelectionListener) listener;
      NextProtoNego.put(engine, new NpnListenerProvider(this, selectionListener, negotiator));
    } else {
      // The protocols are copied into an insertion-ordered set, which keeps the caller's
      // preference order and drops duplicates.
      JdkApplicationProtocolNegotiator.ProtocolSelector selector = negotiator
        .protocolSelectorFactory()
        .newSelector(this, new LinkedHashSet<>(negotiator.protocols()));
      ObjectUtil.checkNotNull(selector, "protocolSelector");
      JdkApplicationProtocolNegotiator.ProtocolSelector protocolSelector =
        (JdkApplicationProtocolNegotiator.ProtocolSelector) selector;
      NextProtoNego.put(engine, new NpnSelectorProvider(this, protocolSelector));
    }
  }

  @Override
  public void closeInbound() {
    try {
      // Removal comes first, so the registration is dropped even if closing the engine then
      // throws.
      NextProtoNego.remove(this.engine);
      this.engine.closeInbound();
    } catch (Throwable t) {
      // The override declares no checked exception, so an SSLException from closeInbound is passed
      // on unchanged through sneakyThrow.
      throw sneakyThrow(t);
    }
  }

  @Override
  public void closeOutbound() {
    NextProtoNego.remove(this.engine);
    this.engine.closeOutbound();
  }

  // Rethrows the original throwable unchanged, without declaring or wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
