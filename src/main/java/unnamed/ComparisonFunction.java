/*
 * Base for two-operand tag functions that compare the string forms of their arguments. zza
 * converts both operands with zzgj.zzc and hands them to the subclass's matchStrings.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzl;
import com.google.android.gms.tagmanager.zzef;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

public abstract class ComparisonFunction extends zzef {
  public ComparisonFunction(String debugFunctionName) {
    super(debugFunctionName);
  }

  /** Compares the string forms of both values. */
  public abstract boolean matchStrings(String string1,
                                       String string2,
                                       Map<String, zzl> parameters);

  @Override
  public final boolean zza(zzl object1,
                           zzl object2,
                           Map<String, zzl> parameters) {
    String string1 = zzgj.zzc(object1);
    String string2 = zzgj.zzc(object2);
    // This is a reference comparison against zzgj.d. When either converted operand is that
    // instance, the result is false and matchStrings is never called.
    if (string1 == zzgj.d ||
        string2 == zzgj.d) {
      return false;
    }

    return matchStrings(string1, string2, parameters);
  }
}
