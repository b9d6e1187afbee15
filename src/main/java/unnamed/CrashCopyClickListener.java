/*
 * Dialog button handler that copies the crash details to the clipboard through CrashErrorActivity,
 * using the activity held by the given ErrorDetailsClickListener. It then shows a short toast
 * confirming the copy.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.sy.base.R;
import com.sy.crash.CrashErrorActivity;

public class CrashCopyClickListener implements DialogInterface.OnClickListener {

  public final ErrorDetailsClickListener errorDetailsClickListener;

  public CrashCopyClickListener(ErrorDetailsClickListener errorDetailsClickListener) {
    this.errorDetailsClickListener = errorDetailsClickListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    CrashErrorActivity.copyErrorDetailsToClipboard(errorDetailsClickListener.activity);
    Toast.makeText(errorDetailsClickListener.activity, R.string.customactivityoncrash_error_activity_error_details_copied, Toast.LENGTH_SHORT).show();
  }
}
