package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.sy.base.BaseDialog;
import com.sy.permission.AcpActivity;
import com.sy.permission.AcpListener;
import com.sy.permission.AcpOptions;
import com.sy.permission.MiuiOs;
import com.sy.utils.KLog;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * the admin for permission request
 */
public class AcpManager {

    public Context context;
    public AcpOptions options;
    public Activity activity;
    public AcpListener listener;
    public PermissionHelper permissionChecker;

    // denied permission list
    public final List<String> deniedPermissions = new LinkedList<>();
    // permissions declared in the manifest
    public final Set<String> requestedPermissions = new HashSet<>(1);
    // custom dialog provided by the options
    public BaseDialog customDialog;

    /**
     * Constructor
     * @param context from calling place
     */
    public AcpManager(Context context) {
        // Manifest permissions are loaded once here; later checks skip anything not in this set.
        this.context = context;
        this.permissionChecker = new PermissionHelper();
        loadRequestedPermissions();
    }

    /**
     * request permission
     * @param options permission list and text of dialog
     * @param listener permission result listener
     */
    public synchronized void request(AcpOptions options, AcpListener listener) {
        // Replaces any earlier listener and options, so one manager serves one request at a time.
        this.listener = listener;
        this.options = options;
        checkPermissions();
    }

    /**
     * load permissions declared in AndroidManifest.xml
     */
    public final synchronized void loadRequestedPermissions() {
        // If package info is not found the set stays empty. Every permission is then skipped and
        // checkPermissions reports granted.
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo != null && packageInfo.requestedPermissions != null) {
            for (String permission : packageInfo.requestedPermissions) {
                requestedPermissions.add(permission);
            }
        }
    }

    /**
     * release resource
     */
    public final void release() {
        // Dismisses the dialog only while it is showing. Also finishes the host activity and drops
        // the listener; options are kept.
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
            customDialog = null;
        }
        if (activity != null) {
            activity.finish();
            activity = null;
        }
        listener = null;
    }

    /**
     * start AcpActivity to handle the permission request
     */
    public final synchronized void startAcpActivity() {
        Intent intent = new Intent(context, AcpActivity.class);
        // NEW_TASK is needed because context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * open settings page of application
     */
    public final void openAppSettings() {
        // Needs activity set. Tries the MIUI intent, then app details, then the application list.
        // Request code 57 makes onActivityResult re-check.
        if (MiuiOs.isMIUI()) {
            Intent localIntent = MiuiOs.getSettingIntent(this.activity);
            if (MiuiOs.isIntentAvailable(this.activity, localIntent)) {
                this.activity.startActivityForResult(localIntent,
                        57);
                return;
            }
        }

        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.parse("package:" + this.activity.getPackageName()));
            this.activity.startActivityForResult(intent,
                    57);
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            localActivityNotFoundException.printStackTrace();

            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                this.activity.startActivityForResult(intent,
                        57);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * check permission requested
     */
    public final synchronized void checkPermissions() {
        // Cleared first so denials from an earlier request do not carry over.
        deniedPermissions.clear();

        // no runtime permissions below API 23
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            KLog.printLog(Log.DEBUG, "AcpManager", "Build.VERSION.SDK_INT < Build.VERSION_CODES.M");
            if (null != listener) {
                listener.onGranted();
            }
            release();
            return;
        }

        // search for permission
        for (String permission : options.getPermissions()) {

            // has been added to AndroidManifest.xml file
            if (requestedPermissions.contains(permission)) {
                // Permissions absent from the manifest are never checked or counted as denied.
                int check = permissionChecker.checkSelfPermission(context, permission);
                KLog.printLog(Log.DEBUG, "AcpManager", "checkSelfPermission = " + check);

                if (check == PackageManager.PERMISSION_DENIED)
                    deniedPermissions.add(permission);
            }
        }

        // all requested permissions been accepted
        if (deniedPermissions.isEmpty()) {
            KLog.printLog(Log.DEBUG, "AcpManager", "mDeniedPermissions.isEmpty()");
            if (null != listener) {
                listener.onGranted();
            }
            release();
            return;
        }

        // permission been rejected
        startAcpActivity();
    }

    /**
     * if has no been allowed permission and shouldShowRequestPermissionRationale() return true,
     * then need show dialog for guidance
     * @param permissions permission list been asked for usage
     */
    public final synchronized void showRationaleDialog(final String[] permissions) {
        // Does nothing without a host activity or with no permissions.
        if (null == activity || permissions == null || permissions.length == 0) {
            return;
        }

        // A custom dialog from the options takes priority over the built-in one.
        customDialog = options.getCustomDialog();
        if (null != customDialog) {
            customDialog.setOnDialogClickListener(new DialogConfirmListener(this)).show();

        } else {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage(options.getRationalMessage())
                    .setPositiveButton(options.getRationalBtnText(), new RationaleListener(this, permissions))
                    .create();
            // Only the positive button can close the built-in dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * set parent Activity for AcpManager
     * @param activity host activity
     */
    public synchronized void setActivity(Activity activity) {
        // rationale becomes true if any denied permission needs one; after that the check is
        // short-circuited.
        boolean rationale = false;
        this.activity = activity;
        for (String permission : deniedPermissions) {
            // check if need rational or not
            if (rationale || permissionChecker.shouldShowRationale(this.activity, permission)) {
                rationale = true;
            }
        }
        KLog.printLog(Log.DEBUG, "AcpManager", "rationale = " + rationale);

        // With no denied permissions the activity is set but no dialog or request follows.
        if (deniedPermissions.size() > 0) {
            // request list not empty
            String[] permissions = deniedPermissions.toArray(new String[deniedPermissions.size()]);
            if (rationale) {
                // need rational
                showRationaleDialog(permissions);
            } else {
                // no need rational, call request directly
                requestPermissions(permissions);
            }

        } else {
            KLog.printLog(Log.WARN, "AcpManager", "permission cannot be null or empty");
        }
    }

    /**
     * call target API to request permission
     * @param permissions permission list
     */
    public final synchronized void requestPermissions(String[] permissions) {
        // Code 56 is the only one onRequestPermissionsResult handles.
        permissionChecker.requestPermissions(activity, permissions, 56);
    }

    /**
     * Process request result of permission
     * @param permissions permission list
     * @param grantResults result of approval
     */
    public synchronized void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Other request codes are ignored.
        if (requestCode == 56) {

            // empty list collection
            final List<String> allowedPermissions = new LinkedList<>();
            // This local list is separate from the field, which keeps the denials from
            // checkPermissions.
            final List<String> deniedPermissions = new LinkedList<>();

            // get denied permission
            if (permissions != null && grantResults != null) {
                // Assumes grantResults is at least as long as permissions.
                for (int i = 0; i< permissions.length; i++) {
                    String permission = permissions[i];
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        allowedPermissions.add(permission);

                    } else {
                        deniedPermissions.add(permission);
                    }
                }
            }

            // check if have No Permissions Denied anymore
            if (!allowedPermissions.isEmpty() && deniedPermissions.isEmpty()) {
                if (null != listener) {
                    listener.onGranted();
                }
                release();
            } else if (!deniedPermissions.isEmpty()) {
                showDeniedDialog(deniedPermissions);
            } else {
                showDeniedDialog(this.deniedPermissions);
            }
        }
    }

    /**
     * show dialog for guidance of Permissions Denied
     * @param deniedPermissions permissions been asked
     */
    public final synchronized void showDeniedDialog(List<String> deniedPermissions) {
        // Skips the dialog when the activity is gone or finishing, or when the list is null or
        // empty.
        if (null == activity || activity.isFinishing()
                || deniedPermissions == null || deniedPermissions.size() == 0) {
            return;
        }

        customDialog = options.getCustomDialog();
        if (null != customDialog) {
            customDialog.setOnDialogClickListener(new DeniedDialogConfirmListener(this)).show();
        } else {
            Dialog dialog = new AlertDialog.Builder(activity)
                    .setMessage(options.getDeniedMessage())
                    .setCancelable(false)
                    .setNegativeButton(options.getDeniedCloseBtn(), new DeniedCloseListener(this, deniedPermissions))
                    .setPositiveButton(options.getDeniedSettingBtn(), new DeniedSettingListener(this))
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Callback of Activity.onActivityResult for Permission Setting page
     *
     * @param requestCode The request code passed in
     * @param resultCode The resultCode returned from Permission Setting page
     * @param data extra intent
     */
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After release the listener is null, so a late result only releases again.
        if (null == listener || null == options) {
            release();
            return;
        }

        // Code 57 comes back from the settings page; the re-check may start AcpActivity again.
        if (requestCode == 57) {
            checkPermissions();
        } else {
            release();
        }
    }}
