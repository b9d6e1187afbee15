/*
 * Response callback that forwards the URL string, status code, error, body bytes and header map
 * unchanged to method a of the wrapped target.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzko;

import java.util.List;
import java.util.Map;

public final class LogForwarder implements ResponseCallback {
  public final zzko target;

  public LogForwarder(zzko zzkoVar) {
    this.target = zzkoVar;
  }

  @Override
  public final void onResponse(String str, int i, Throwable th, byte[] bArr, Map<String, List<String>> map) {
    this.target.a(str, i, th, bArr, map);
  }
}
