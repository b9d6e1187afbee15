/*
 * Forwards onConnectionSuspended to the stored client with the cause value 1; the callbacks object
 * is only handed to the base class constructor.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zaaf;
import com.google.android.gms.common.api.internal.zabb;

/**
 * Callback for connection suspended.
 */
public final class ConnectionSuspendedTask extends ConnectionCallbackBase {
    public final zaaf client;

    public ConnectionSuspendedTask(zaaf client,
                            zabb callbacks) {
        super(callbacks);
        this.client = client;
    }

    @Override
    public final void onConnectionSuspended() {
        this.client.onConnectionSuspended(1);
    }
}
