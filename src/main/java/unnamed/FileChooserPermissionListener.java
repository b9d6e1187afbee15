/*
 * Permission result callback for a web page's file chooser. When permission is granted, it opens
 * the chooser for the stored ValueCallback; when it is denied, it shows the album-not-enabled
 * toast.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.sy.base.R;
import com.sy.permission.AcpListener;
import com.sy.web.AgentWebActivity;

import java.util.List;

public class FileChooserPermissionListener implements AcpListener {
  public final AgentWebActivity activity;
  public final ValueCallback callback;

  public FileChooserPermissionListener(AgentWebActivity activity, ValueCallback callback) {
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public void onGranted() {
    AgentWebActivity.openFileChooserFor(this.activity, this.callback);
  }

  @Override
  public void onDenied(List<String> permissions) {
    // The callback is not invoked on denial, so the pending chooser request gets no answer here.
    this.activity.showToast(R.string.album_not_enable);
  }
}
