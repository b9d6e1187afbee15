/*
 * Wraps Android's runtime permission calls. The check chooses between ContextCompat and
 * PermissionChecker by the app's target SDK. The request does nothing on empty input, and the
 * rationale query logs its answer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.sy.utils.KLog;

public class PermissionHelper
{
    public int checkSelfPermission(Context context, String permission)
    {
        try
        {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
            if (Build.VERSION.SDK_INT >= 23)
            {
                // On API 23 or later, apps targeting 23 or later use ContextCompat. Apps with a
                // lower target go through PermissionChecker, which also takes app-op state into
                // account.
                if (targetSdkVersion >= 23)
                {
                    KLog.log(3, "AcpService", "targetSdkVersion >= Build.VERSION_CODES.M");
                    return ContextCompat.checkSelfPermission(context, permission);
                }
                return PermissionChecker.checkSelfPermission(context, permission);
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        // Reached below API 23, or when the package lookup throws.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public void requestPermissions(Activity activity, String[] permissions, int requestCode)
    {
        // A null activity, a null array or an empty array skips the request, so no permission
        // result callback follows such a call.
        if (activity != null && permissions != null && permissions.length != 0)
        {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public boolean shouldShowRationale(Activity activity, String permission)
    {
        // Android returns true after a plain earlier denial, and false both before the first
        // request and after the user chose not to be asked again.
        boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        KLog.log(3, "AcpService", "shouldShowRational = " + shouldShow);
        return shouldShow;
    }
}
