package unnamed;

import com.google.android.gms.common.api.Releasable;

/**
 * Interface for resources that must be released.
 */
public interface ReleasableResource extends Releasable {
    // Nothing to see, everything is inherited.
}
