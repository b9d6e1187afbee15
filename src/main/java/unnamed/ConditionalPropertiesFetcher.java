/*
 * Fetches conditional properties for a package and event name from zzjm's connected zzek service
 * and hands them to a callback. With no connection, or on a RemoteException, run logs the package
 * and event name and returns. In every case the finally block passes the list and callback to
 * zzaj, so on those paths the callback gets an empty list.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzkv;
import com.google.android.gms.measurement.internal.zzp;

import java.util.ArrayList;

public final class ConditionalPropertiesFetcher
        implements Runnable {
    public ConditionalPropertiesFetcher(zzjm parameter, String dispatchApp, String namespace, zzp service, zzs callback) {
        this.service = parameter;
        this.packageName = dispatchApp;
        this.eventName = namespace;
        this.requestInfo = service;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ArrayList<Bundle> conditionalProperties = new ArrayList<>();
        try {
            zzek service = this.service.c;
            if (service == null) {
                this.service.zzx.zzat().zzb().zzc("Failed to get conditional properties; not connected to service", this.packageName, this.eventName);
                return;
            }
            // A null requestInfo throws here before any remote query; the finally block still
            // delivers the empty list, then the exception propagates.
            Preconditions.checkNotNull(this.requestInfo);
            conditionalProperties = zzkv.zzak(service.zzq(this.packageName, eventName, this.requestInfo));
            // d() is reached only after the remote query and conversion succeed.
            this.service.d();
            return;
        } catch (RemoteException ex) {
            this.service.zzx.zzat().zzb().zzd("Failed to get conditional properties; remote exception", this.packageName, this.eventName, ex);
            return;
        } finally {
            // The callback always receives the (possibly empty) list.
            this.service.zzx.zzl().zzaj(this.callback, conditionalProperties);
        }
    }

    public final zzjm service;
    public final String packageName;
    public final String eventName;
    public final zzp requestInfo;
    public final zzs callback;
    
}
