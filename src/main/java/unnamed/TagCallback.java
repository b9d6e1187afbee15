/*
 * Callback that receives a resource, two sets of tags and a listener for tag evaluation.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzot;
import com.google.android.gms.internal.gtm.zzox;

import java.util.Set;

public interface TagCallback {
    void dispatchTags(zzox resource, Set<zzot> set, Set<zzot> set2, TagEvaluationListener listener);
}
