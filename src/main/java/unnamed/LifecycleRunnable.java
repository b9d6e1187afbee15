/*
 * Brings a LifecycleCallback up to the value returned by zza.a(holder), read again before each
 * step. It calls onCreate when that value is above 0, then onStart, onResume, onStop and onDestroy
 * at 2, 3, 4 and 5 and above, always in that order. For example, a value of 3 gives onCreate,
 * onStart and onResume, and a value of 0 calls nothing.
 */
package unnamed;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zza;

/**
 * Replays the lifecycle callbacks up to the holder's current state.
 */
public final class LifecycleRunnable implements Runnable {
    public final zza holder;
    public final LifecycleCallback callback;
    public final String bundleKey;

    public LifecycleRunnable(zza holder, LifecycleCallback callback, String bundleKey) {
        this.holder = holder;
        this.callback = callback;
        this.bundleKey = bundleKey;
    }

    @Override
    public final void run() {
        if (zza.a(this.holder) > 0) {
            // The Bundle is taken from zza.b(holder) under bundleKey; when zza.b(holder) is null,
            // onCreate receives null.
            this.callback.onCreate(zza.b(this.holder) != null ? zza.b(this.holder).getBundle(this.bundleKey) : null);
        }

        if (zza.a(this.holder) >= 2) {
            this.callback.onStart();
        }

        if (zza.a(this.holder) >= 3) {
            this.callback.onResume();
        }

        if (zza.a(this.holder) >= 4) {
            this.callback.onStop();
        }

        if (zza.a(this.holder) >= 5) {
            this.callback.onDestroy();
        }

    }
}
