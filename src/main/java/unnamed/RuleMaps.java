/*
 * Holds one zzot resource, a set of zzox rules and four maps keyed by zzox rule. Two of the maps
 * point to zzot lists and two to string lists, each split into a plain form and a negative form.
 * The class has no methods.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzot;
import com.google.android.gms.internal.gtm.zzox;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RuleMaps {
    public zzot resource;
    public final Set<zzox> allRules = new HashSet();
    public final Map<zzox, List<zzot>> ruleToTags = new HashMap();
    public final Map<zzox, List<String>> ruleToMacroNames = new HashMap();
    public final Map<zzox, List<zzot>> ruleToNegativeTags = new HashMap();
    public final Map<zzox, List<String>> ruleToNegativeMacroNames = new HashMap();
}
