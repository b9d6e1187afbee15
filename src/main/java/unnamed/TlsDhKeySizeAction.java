/*
 * Reads the jdk.tls.ephemeralDHKeySize system property inside a privileged action.
 */
package unnamed;

import io.netty.util.internal.SystemPropertyUtil;

import java.security.PrivilegedAction;

public final class TlsDhKeySizeAction implements PrivilegedAction {
	public Object run() {
		return SystemPropertyUtil.get("jdk.tls.ephemeralDHKeySize");
	}
}
