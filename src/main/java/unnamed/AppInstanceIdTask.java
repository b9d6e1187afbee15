/*
 * Asks the service's i object for the app instance ID through the zzm task, and completes that
 * task with null when the task fails.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzbr;
import com.google.android.gms.internal.measurement.zzm;

public final class AppInstanceIdTask extends AbstractTask {
    public final zzbr service;
    public final zzm task;

    public AppInstanceIdTask(zzbr service, zzm task) {
        super(service, true);
        this.service = service;
        this.task = task;
    }

    @Override
    public final void execute() {
        this.service.i.getAppInstanceId(task);
    }

    @Override
    public final void onFailure() {
        task.zzb(null);
    }
}
