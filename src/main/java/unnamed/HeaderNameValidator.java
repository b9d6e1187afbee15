/*
 * Rejects header names that are null or empty with IllegalArgumentException. It checks each
 * remaining byte or char through DefaultHttpHeaders.a.
 */
package unnamed;

import io.netty.handler.codec.DefaultHeaders;
import io.netty.handler.codec.http.DefaultHttpHeaders;
import io.netty.util.AsciiString;
import io.netty.util.internal.PlatformDependent;

public final class HeaderNameValidator implements DefaultHeaders.NameValidator<CharSequence> {
    @Override
    public void validateName(CharSequence name) {
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("empty headers are not allowed [" + name + "]");
        }
        if (name instanceof AsciiString) {
            // AsciiString names are walked byte by byte; any exception is rethrown unchanged
            // through PlatformDependent.throwException rather than wrapped.
            try {
                ((AsciiString) name).forEachByte(DefaultHttpHeaders.a);
            } catch (Exception e) {
                PlatformDependent.throwException(e);
            }
        } else {
            // Other CharSequence types are checked one char at a time.
            for (int i = 0; i < name.length(); ++i) {
                DefaultHttpHeaders.a(name.charAt(i));
            }
        }
    }
}
