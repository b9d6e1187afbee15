/*
 * Holds a start time, an end time and a string value that starts null.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class TimedValue {
  public final long endTime;
  public final long startTime;
  public String value;

  /**
   * The second constructor argument is not stored.
   */
  public TimedValue(long j, long j2, long j3) {
    this.startTime = j;
    this.endTime = j3;
  }

  public final String getValue() {
    return this.value;
  }

  public final void setValue(String str) {
    // Null, empty or whitespace-only strings are ignored, leaving the previous value in place.
    if (str != null && !TextUtils.isEmpty(str.trim())) {
      this.value = str;
    }
  }
}
