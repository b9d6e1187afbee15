package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Checks the host name against the server's certificate, as OkHttp does by default (used by
 * UnsafeOkHttpClientHelper only).
 */
public final class DefaultHostnameVerifier implements HostnameVerifier {

  @Override
  public boolean verify(String hostname, SSLSession session) {
    return OkHostnameVerifier.INSTANCE.verify(hostname, session);
  }
}
