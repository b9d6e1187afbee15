/*
 * Evaluates audience filter conditions against single values: strings by prefix, suffix,
 * substring, equality, list membership or regular expression, and numbers by less-than,
 * greater-than, equality or an inclusive range. Each evaluator returns a Boolean, and null means
 * no verdict: a missing value, an incomplete or unknown condition, an unparsable number or a bad
 * pattern. The long and string numeric entry points turn their input into a BigDecimal and pass it
 * to evaluateDecimalMatch. applyNegation then flips any non-null verdict. Subclasses supply the
 * filter id and type through the constructor and answer the abstract queries.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.zzcc;
import com.google.android.gms.internal.measurement.zzcd;
import com.google.android.gms.internal.measurement.zzcj;
import com.google.android.gms.internal.measurement.zzck;
import com.google.android.gms.measurement.internal.zzet;
import com.google.android.gms.measurement.internal.zzkq;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class AudienceFilter {
  public final int filterType;
  public final String filterId;
  public Long cachedCount;
  public Boolean cachedStringResult;
  public Boolean cachedNumericResult;
  public Long cachedTimestamp;

  /**
   * Inverts a verdict when negate is set and keeps null, so an unknown result stays unknown after
   * negation: true with negate true gives false, and null gives null.
   */
  @VisibleForTesting
  public static Boolean applyNegation(Boolean result, boolean negate) {
    if (result == null) {
      return null;
    }

    return Boolean.valueOf(result.booleanValue() != negate);
  }

  /**
   * Returns null unless the condition is usable. zza() must hold and the match type must be known.
   * IN_LIST needs a non-empty list (zzh() above zero), and every other type needs zzc().
   */
  @VisibleForTesting
  public static Boolean evaluateStringMatch(String value,
                                            zzck config,
                                            zzet logger) {
    Preconditions.checkNotNull(config);
    if (value == null) {
      return null;
    }

    if (!config.zza() || config.zzb() == zzcj.UNKNOWN_MATCH_TYPE) {
      return null;
    }
    String pattern = null;
    if (config.zzb() == zzcj.IN_LIST) {
      if (config.zzh() == 0) {
        return null;
      }
    } else if (!config.zzc()) {
      return null;
    }

    zzcj matchType = config.zzb();
    boolean caseSensitive = config.zzf();
    // Without case sensitivity, non-regex matching uppercases the pattern, the list entries and
    // the value with Locale.ENGLISH. A prefix match on pattern "abc" therefore accepts "ABCdef".
    // REGEXP and IN_LIST keep the pattern as given.
    if (caseSensitive || matchType == zzcj.REGEXP || matchType == zzcj.IN_LIST) {
      pattern = config.zzd();
    } else {
      pattern = config.zzd().toUpperCase(Locale.ENGLISH);
    }
    List values;
    if (config.zzh() == 0) {
      values = null;
    } else {
      values = config.zzg();
      if (!caseSensitive) {
        List<String> uppercaseValues = new ArrayList<>(values.size());
        for (String str : (List<String>) values) {
          uppercaseValues.add(str.toUpperCase(Locale.ENGLISH));
        }
        values = Collections.unmodifiableList(uppercaseValues);
      }
    }

    String regex = matchType == zzcj.REGEXP ? pattern : null;
    if (matchType == zzcj.IN_LIST && (values == null || values.size() == 0)) {
      return null;
    }
    if (!(matchType == zzcj.IN_LIST || pattern != null)) {
      return null;
    }

    // Regex input keeps its case, because for REGEXP the compile flags are chosen from
    // caseSensitive instead.
    if (!caseSensitive && matchType != zzcj.REGEXP) {
      value = value.toUpperCase(Locale.ENGLISH);
    }
    // Cases are the ordinals of the match type.
    switch (matchType.ordinal()) {
      case 1:
        try {
          // An invalid expression is logged when a logger is given and turns into null instead of
          // an exception.
          Pattern compiled = Pattern.compile(regex, caseSensitive ? 0 : 66);
          return Boolean.valueOf(compiled.matcher(value).matches());
        } catch (PatternSyntaxException exception) {
          if (logger != null) {
            logger.zze().zzb("Invalid regular expression in REGEXP audience filter. expression",
                             regex);
          }
          return null;
        }
      case 2: return Boolean.valueOf(value.startsWith(pattern));
      case 3: return Boolean.valueOf(value.endsWith(pattern));
      case 4: return Boolean.valueOf(value.contains(pattern));
      case 6: return Boolean.valueOf(values.contains(value));
      case 5: return Boolean.valueOf(value.equals(pattern));
      default: return null;
    }
  }

  /**
   * The long becomes an exact BigDecimal and is compared with arg 0.0, so an equality condition
   * needs an exact match.
   */
  public static Boolean evaluateLongNumeric(long value, zzcd config) {
    try {
      return evaluateDecimalMatch(new BigDecimal(value), config, 0.0);
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /**
   * Text that zzkq.zzl rejects, or that BigDecimal cannot parse, gives null. Accepted text is
   * compared with arg 0.0, like the long variant.
   */
  public static Boolean evaluateStringNumeric(String value, zzcd config) {
    if (!zzkq.zzl(value)) {
      return null;
    }

    try {
      return evaluateDecimalMatch(new BigDecimal(value), config, 0.0);
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /**
   * The comparison type must be known. BETWEEN needs both bounds present and accepted by zzkq.zzl,
   * and every other type needs the single operand from zzf(). Any gap or parse failure yields
   * null. BETWEEN is inclusive at both ends, so bounds "1" and "5" accept 5 and reject 5.01.
   */
  @VisibleForTesting
  public static Boolean evaluateDecimalMatch(BigDecimal value,
                                             zzcd config,
                                             double arg) {
    Preconditions.checkNotNull(config);
    if (!config.zza() || config.zzb() == zzcc.UNKNOWN_COMPARISON_TYPE) {
      return null;
    }
    if (config.zzb() == zzcc.BETWEEN) {
      if (!config.zzg() || !config.zzi()) {
        return null;
      }
    } else if (!config.zze()) {
      return null;
    }

    zzcc comparisonType = config.zzb();
    BigDecimal lhs = null;
    BigDecimal txtValue = null;
    if (config.zzb() == zzcc.BETWEEN) {
      if (!zzkq.zzl(config.zzh()) || !zzkq.zzl(config.zzj())) {
        return null;
      }
    } else {
      if (!zzkq.zzl(config.zzf())) {
        return null;
      }
    }

    try {
      if (comparisonType == zzcc.BETWEEN) {
        lhs = new BigDecimal(config.zzh());
        txtValue = new BigDecimal(config.zzj());
      } else {
        txtValue = new BigDecimal(config.zzf());
      }
    } catch (NumberFormatException e) {
      return null;
    }

    if (comparisonType == zzcc.BETWEEN) {
      if (lhs == null) {
        return null;
      }
    } else if (txtValue == null) {
      return null;
    }

    // Cases are the ordinals of the comparison type.
    switch (comparisonType.ordinal()) {
      case 4:
        boolean between =
            value.compareTo(lhs)          != -1 &&
            value.compareTo(txtValue) != 1;
        return Boolean.valueOf(between);
      case 1: return Boolean.valueOf(value.compareTo(txtValue) == -1);
      case 2: return Boolean.valueOf(value.compareTo(txtValue) == 1);
      // A non-zero arg turns equality into an open window of 2·arg on each side: operand 10 with
      // arg 0.5 accepts only values strictly between 9 and 11. With arg 0.0, compareTo ignores
      // scale, so 1.0 equals 1.00.
      case 3:
        if (arg != 0.0) {
          boolean isEqual = value.compareTo(
              txtValue.subtract(
                  new BigDecimal(arg).multiply(new BigDecimal(2)))) == 1 &&
                            value.compareTo(
                                txtValue.add(
                                    new BigDecimal(arg).multiply(new BigDecimal(2)))) == -1;
          return Boolean.valueOf(isEqual);
        } else {
          return Boolean.valueOf(value.compareTo(txtValue) == 0);
        }
    }

    // Ordinals the switch does not handle give null.
    return null;
  }

  public AudienceFilter(String filterId, int filterType) {
    this.filterId = filterId;
    this.filterType = filterType;
  }

  public abstract boolean isMatched();

  public abstract boolean isNegated();

  public abstract int getFilterType();
}
