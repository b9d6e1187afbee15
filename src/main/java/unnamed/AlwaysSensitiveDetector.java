/*
 * Sensitivity detector for HTTP/2 headers that marks every header name and value pair as
 * sensitive, whatever their content.
 */
package unnamed;

import io.netty.handler.codec.http2.Http2HeadersEncoder;

public final class AlwaysSensitiveDetector implements Http2HeadersEncoder.SensitivityDetector {
    @Override // io.netty.handler.codec.http2.Http2HeadersEncoder.SensitivityDetector
    public boolean isSensitive(CharSequence name, CharSequence value) {
        return true;
    }
}
