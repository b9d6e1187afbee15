package unnamed;

import android.os.Process;

import com.sy.base.BaseActivity;

/**
 * Ends the app process after the last screen has finished.
 */
public final class ExitRunnable implements Runnable {

  public final BaseActivity activity;

  public ExitRunnable(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    Process.killProcess(Process.myPid());
  }
}
