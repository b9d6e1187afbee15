/*
 * Builds an ALPN protocol selector for each SSL engine and its set of supported protocols. The
 * engine is cast to AlpnCapableEngine, so an engine of any other type throws ClassCastException.
 */
package unnamed;

import io.netty.handler.ssl.JdkApplicationProtocolNegotiator;

import java.util.Set;

import javax.net.ssl.SSLEngine;

public final class NettyProtocolSelectorFactory implements JdkApplicationProtocolNegotiator.ProtocolSelectorFactory
{
    @Override
    public JdkApplicationProtocolNegotiator.ProtocolSelector newSelector(SSLEngine engine, Set<String> supportedProtocols)
    {
        return new AlpnProtocolSelectors.AlpnProtocolSelector((AlpnCapableEngine)engine, supportedProtocols);
    }
}
