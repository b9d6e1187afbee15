/*
 * Runs once to pass a conditional user property through the service connection held in owner.c.
 * When that connection is null it logs a discard message through StringConcatHelper.logMessage and
 * returns without sending. Otherwise it requires appInfo to be non-null, calls a on the owner with
 * the service, the payload and appInfo, and then calls d on the owner.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzaa;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzp;

/**
 * Sends a conditional user property to the measurement service.
 */
public final class ConditionalPropertySendTask implements Runnable {
    public final boolean omitPayload;
    public final zzjm owner;
    public final zzp appInfo;
    public final zzaa conditionalProperty;

    public ConditionalPropertySendTask(zzjm owner, boolean unusedFlag,
                                zzp appInfo, boolean omitPayload,
                                zzaa conditionalProperty,
                                zzaa conditionalProperty2) {
        this.owner = owner;
        this.appInfo = appInfo;
        this.omitPayload = omitPayload;
        this.conditionalProperty = conditionalProperty;
    }

    @Override
    public final void run() {
        zzjm owner = this.owner;

        zzek hostService = owner.c;
        if (hostService == null) {
            StringConcatHelper.logMessage(owner.zzx, "Discarding data. Failed to send conditional user property to service");
            return;
        }

        // Checked only after the service is found, so a missing service returns before a null
        // appInfo could throw.
        Preconditions.checkNotNull(appInfo);

        // When omitPayload is true the service call receives null in place of the property.
        zzaa payload = omitPayload ? null : conditionalProperty;
        this.owner.a(hostService, payload, appInfo);
        this.owner.d();
    }
}
