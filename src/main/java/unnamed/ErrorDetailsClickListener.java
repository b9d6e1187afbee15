package unnamed;

import android.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.sy.base.R;
import com.sy.crash.CrashErrorActivity;
import com.sy.crash.CustomActivityOnCrash;

/**
 * This listener is called when the user clicks on the error details button.
 * It will create and open a dialog that displays the error's details.
 * 此侦听器在用户单击错误详细信息按钮时调用。
 * 它将创建并打开一个显示错误详细信息的对话框。
 *
 */
public class ErrorDetailsClickListener implements View.OnClickListener {

  public final CrashErrorActivity activity;

  public ErrorDetailsClickListener(CrashErrorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Details come from the crash activity's launch intent. The copy button gets this listener so
    // it can reach the activity.
    final AlertDialog dialog = new AlertDialog.Builder(activity)
        .setTitle(R.string.customactivityoncrash_error_activity_error_details_title)
        .setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(activity, activity.getIntent()))
        .setPositiveButton(R.string.customactivityoncrash_error_activity_error_details_close, null)
        .setNeutralButton(R.string.customactivityoncrash_error_activity_error_details_copy, new CrashCopyClickListener(this))
        .show();
    // The message view is looked up after show(), using the platform id, to shrink long details to
    // 12dp.
    TextView textView = dialog.findViewById(android.R.id.message);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);//请控制文本的大小
  }
}
