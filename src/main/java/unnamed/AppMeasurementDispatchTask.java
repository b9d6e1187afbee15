/*
 * Runnable that captures a service, a request, a listener and a package name, and when run passes
 * the last three, in that order, to zzG on the object that zzy() returns from the service's field
 * a.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzas;

public final class AppMeasurementDispatchTask implements Runnable {
  public final AppMeasurementDynamiteService service;
  public final zzs request;
  public final zzas listener;
  public final String packageName;

  public AppMeasurementDispatchTask(AppMeasurementDynamiteService service, zzs zzsVar, zzas zzasVar, String str) {
    this.service = service;
    this.request = zzsVar;
    this.listener = zzasVar;
    this.packageName = str;
  }

  @Override
  public final void run() {
    this.service.a.zzy().zzG(this.request, this.listener, this.packageName);
  }
}
