/*
 * Runnable that, when run, calls zzx with the stored zzs task on the object returned by zzy from
 * the service's a field.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceTaskRunnable implements Runnable {
	public final zzs task;
	
	public ServiceTaskRunnable(AppMeasurementDynamiteService service, zzs task) {
		this.service = service;
		this.task = task;
	}

	public final AppMeasurementDynamiteService service;

	@Override
	public final void run() {
		service.a.zzy().zzx(task);
	}
	
}
