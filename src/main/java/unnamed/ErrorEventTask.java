/*
 * Runnable that builds an event from the stored name, the string _err, the stored bundle and
 * origin auto, and logs it through the owner's service under the name. The timestamp is read when
 * run executes, not when the task is built.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzas;

public final class ErrorEventTask implements Runnable {
    public final String name;
    public final Bundle params;
    public final ErrorEventSource owner;

    @Override
    public final void run() {
        zzas event = this.owner.service.getEventFactory().createEvent(this.name, "_err", this.params, "auto", this.owner.service.getClock().currentTimeMillis(), false, false, false);
        this.owner.service.logEvent(event, this.name);
    }

    public ErrorEventTask(ErrorEventSource source, String str, Bundle bundle) {
        this.owner = source;
        this.name = str;
        this.params = bundle;
    }
}
