package unnamed;

import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

/**
 * A DeferredLifecycleHelper.a_2 callback that reports state 1 from getState and, when a is
 * invoked, calls onCreate on helper.a with the Bundle given at construction.
 */
public final class DeferredCreateCallback implements DeferredLifecycleHelper.a_2 {
    public final Bundle savedState;

    public final DeferredLifecycleHelper helper;

    public DeferredCreateCallback(DeferredLifecycleHelper helper, Bundle savedState) {
        this.helper = helper;
        this.savedState = savedState;
    }

    @Override
    public final int getState() {
        return 1;
    }

    @Override
    public final void a(LifecycleDelegate delegate) {
        this.helper.a.onCreate(this.savedState);
    }
}
