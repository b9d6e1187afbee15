package unnamed;

import com.google.android.gms.internal.gtm.zzl;
import com.google.android.gms.tagmanager.zzef;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

/**
 * A function template of binary value-state rules.
 */
public abstract class BinaryValueComparisonRule extends zzef {

    public BinaryValueComparisonRule(String rule) {
        super(rule);
    }

    @Override
    public final boolean zza(zzl value,
                             zzl reference,
                             Map<String, zzl> modValue) {

        // Both sides are converted through zzgj.zzd before anything is compared.
        ValueType value1 = zzgj.zzd(value);
        ValueType value2 = zzgj.zzd(reference);

        // If either side converts to zzgj.c, the rule is false and evaluate is never called.
        if (value1 == zzgj.c || value2 == zzgj.c) {
            return false;
        }

        // Subclasses see only the converted values, never the raw zzl arguments.
        return evaluate(value1, value2, modValue);
    }

    /**
     * The behavior of a concrete binary value-state rule.
     *
     * @param value      an inbound argument
     * @param reference  another inbound argument
     * @param modValue a map
     * @return the result of comparing the two arguments
     */
    public abstract boolean evaluate(ValueType value,
                              ValueType reference,
                              Map<String, zzl> modValue);
}
