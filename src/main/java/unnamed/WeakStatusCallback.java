/*
 * Holds its zaaw client only weakly and calls zaaw.a on it when zas fires.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabp;

import java.lang.ref.WeakReference;

public final class WeakStatusCallback extends zabp {
    public WeakReference<zaaw> clientReference;

    public WeakStatusCallback(zaaw client) {
        this.clientReference = new WeakReference<>(client);
    }

    @Override
    public final void zas() {
        zaaw client = this.clientReference.get();
        // Once the client has been collected, the callback does nothing.
        if (client != null) {
            zaaw.a(client);
        }
    }
}
