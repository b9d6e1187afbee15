/*
 * Token record holding a token string, an app version and a creation timestamp. parse reads either
 * a JSON object built by encode or a bare token string, needsRefresh decides from age and app
 * version whether the token must be fetched again, and tokenOf reads the token string while
 * tolerating a null record.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstanceIdToken {
    /**
     * Seven days in milliseconds, which is 604,800,000.
     */
    public static final long EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(7L);
    public final String appVersion;
    public final long timestamp;
    public final String token;

    public InstanceIdToken(String str, String str2, long j) {
        this.token = str;
        this.appVersion = str2;
        this.timestamp = j;
    }

    /**
     * Returns null for null or empty input and for JSON that fails to parse, so callers must
     * handle null.
     */
    public static InstanceIdToken parse(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Input that starts with a brace is read as the JSON form; it must contain token,
        // appVersion and timestamp, or JSONException is thrown and caught below.
        if (str.startsWith("{")) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                return new InstanceIdToken(jSONObject.getString("token"), jSONObject.getString("appVersion"), jSONObject.getLong("timestamp"));
            } catch (JSONException e) {
                String valueOf = String.valueOf(e);
                StringBuilder stringBuilder = new StringBuilder(valueOf.length() + 23);
                stringBuilder.append("Failed to parse token: ");
                stringBuilder.append(valueOf);
                Log.w("FirebaseInstanceId", stringBuilder.toString());
                return null;
            }
        }
        // Any other non-empty string is taken as a bare token with a null version and timestamp 0,
        // so needsRefresh is true for it at any current time.
        return new InstanceIdToken(str, null, 0L);
    }

    public final boolean needsRefresh(String str) {
        // Example: a token stamped at 1,000 ms expires once the clock passes 604,801,000 ms, and a
        // different version string forces refresh at any age; str must not be null, since equals
        // is called on it.
        return System.currentTimeMillis() > this.timestamp + EXPIRY_MILLIS || !str.equals(this.appVersion);
    }

    /**
     * Builds the JSON form that parse reads back; on a JSONException it logs a warning and returns
     * null.
     */
    public static String encode(String str, String str2, long j) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("token", str);
            jSONObject.put("appVersion", str2);
            jSONObject.put("timestamp", j);
            return jSONObject.toString();
        } catch (JSONException e) {
            String valueOf = String.valueOf(e);
            StringBuilder stringBuilder = new StringBuilder(valueOf.length() + 24);
            stringBuilder.append("Failed to encode token: ");
            stringBuilder.append(valueOf);
            Log.w("FirebaseInstanceId", stringBuilder.toString());
            return null;
        }
    }

    /**
     * Returns null for a null record and otherwise the stored token string.
     */
    public static String tokenOf(@Nullable InstanceIdToken instanceIdToken) {
        if (instanceIdToken == null) {
            return null;
        }
        return instanceIdToken.token;
    }
}
