/*
 * Handles state messages on the given Looper for a Google API client state manager. It either runs
 * a callback against the manager or rethrows an error on the looper thread.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.internal.base.zar;

public final class GacStateHandler extends zar {
    public final zabe manager;

    public GacStateHandler(zabe owner, Looper looper) {
        super(looper);
        this.manager = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        int workcase = message.what;
        // A what of 1 carries a callback that is run against the manager. A what of 2 carries a
        // RuntimeException that is rethrown on this thread.
        if (workcase == 1) {
            ((ConnectionCallbackBase) message.obj).handle(manager);
        } else if (workcase == 2) {
            throw ((RuntimeException) message.obj);
        } else {
            // Any other id is only logged, so unexpected messages are otherwise ignored.
            Log.w("GACStateManager", new StringBuilder(31).append("Unknown message id: ").append(workcase).toString());
        }
    }
}
